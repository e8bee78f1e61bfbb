/*
 * Wires the user privacy view model from a CommonsModule (signal subject, user updater), a
 * BaseComponent (context, repositories, Ioki service) and a MarketingComponent (marketing action).
 * viewModel builds a DefaultUserPrivacyViewModel from the signal subject and a set of seven
 * PrimeRegistrar delegates, each assembled by the private methods below. Nothing is cached, so
 * every viewModel call builds a fresh graph.
 */
package com.dormeria.feature.user.privacy.dagger;

import com.dormeria.BaseComponent;
import com.dormeria.feature.user.privacy.DefaultUserPrivacyViewModel;
import com.dormeria.feature.user.privacy.UserPrivacyViewModel;
import com.dormeria.feature.user.privacy.actions.AndroidIokiNotificationManager;
import com.dormeria.feature.user.privacy.actions.AndroidNotificationEnabledAction;
import com.dormeria.feature.user.privacy.actions.DefaultGetPrivacyDataAction;
import com.dormeria.feature.user.privacy.actions.DefaultSetUserNewsletterAction;
import com.dormeria.feature.user.privacy.actions.DefaultSetUserReceiptAction;
import com.dormeria.feature.user.privacy.actions.DefaultSetUserTrackingAction;
import com.dormeria.feature.user.privacy.actions.common.UserUpdater;
import com.dormeria.feature.user.privacy.delegates.MarketingDelegate;
import com.dormeria.feature.user.privacy.delegates.NavigationDelegate;
import com.dormeria.feature.user.privacy.delegates.NewsletterDelegate;
import com.dormeria.feature.user.privacy.delegates.ObservePrivacyDataDelegate;
import com.dormeria.feature.user.privacy.delegates.ReceiptDelegate;
import com.dormeria.feature.user.privacy.delegates.SendSignalDelegate;
import com.dormeria.feature.user.privacy.delegates.TrackingDelegate;
import com.dormeria.feature.user.privacy.model.State;
import com.dormeria.lib.knot.PrimeRegistrar;
import com.dormeria.marketing.MarketingComponent;

import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Set;

public final class DaggerUserPrivacyViewModelComponent implements UserPrivacyViewModelComponent {
  private final BaseComponent baseComponent;

  private final CommonsModule commonsModule;

  private final MarketingComponent marketingComponent;

  private final DaggerUserPrivacyViewModelComponent userPrivacyViewModelComponent = this;

  /**
   * Private, so instances come only through Builder.build, which has already checked the two
   * components.
   */
  private DaggerUserPrivacyViewModelComponent(CommonsModule commonsModuleParam,
      BaseComponent baseComponentParam, MarketingComponent marketingComponentParam) {
    this.baseComponent = baseComponentParam;
    this.commonsModule = commonsModuleParam;
    this.marketingComponent = marketingComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The Context from the base component is null-checked, so a base component returning null fails
   * while the view model is being built.
   */
  private AndroidIokiNotificationManager androidIokiNotificationManager() {
    return new AndroidIokiNotificationManager(Preconditions.checkNotNullFromComponent(baseComponent.context()));
  }

  /**
   * Called from both defaultGetPrivacyDataAction and marketingDelegate, so one view model holds
   * two separate notification actions, each with its own manager.
   */
  private AndroidNotificationEnabledAction androidNotificationEnabledAction() {
    return new AndroidNotificationEnabledAction(androidIokiNotificationManager());
  }

  /**
   * The concrete AndroidNotificationEnabledAction fills the NotificationsEnabledAction slot here,
   * and both repositories are null-checked before use.
   */
  private DefaultGetPrivacyDataAction defaultGetPrivacyDataAction() {
    return new DefaultGetPrivacyDataAction(Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), androidNotificationEnabledAction());
  }

  private ObservePrivacyDataDelegate observePrivacyDataDelegate() {
    return new ObservePrivacyDataDelegate(defaultGetPrivacyDataAction());
  }

  private MarketingDelegate marketingDelegate() {
    return new MarketingDelegate(Preconditions.checkNotNullFromComponent(marketingComponent.setMarketingForUserAction()), androidNotificationEnabledAction());
  }

  /**
   * Calls the module factory's static method directly, skipping its Provider; all three setter
   * actions call this, so the module's userUpdater runs three times per view model.
   */
  private UserUpdater userUpdater() {
    return CommonsModule_UserUpdaterFactory.userUpdater(commonsModule, Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultSetUserNewsletterAction defaultSetUserNewsletterAction() {
    return new DefaultSetUserNewsletterAction(userUpdater());
  }

  private NewsletterDelegate newsletterDelegate() {
    return new NewsletterDelegate(defaultSetUserNewsletterAction());
  }

  private DefaultSetUserReceiptAction defaultSetUserReceiptAction() {
    return new DefaultSetUserReceiptAction(userUpdater());
  }

  private ReceiptDelegate receiptDelegate() {
    return new ReceiptDelegate(defaultSetUserReceiptAction());
  }

  /**
   * Uses the module factory's signaler method, which defaultUserPrivacyViewModel also calls;
   * whether this delegate and the view model share one subject depends on CommonsModule.signaler
   * returning the same object both times.
   */
  private SendSignalDelegate sendSignalDelegate() {
    return new SendSignalDelegate(CommonsModule_SignalerFactory.signaler(commonsModule));
  }

  private DefaultSetUserTrackingAction defaultSetUserTrackingAction() {
    return new DefaultSetUserTrackingAction(userUpdater());
  }

  private TrackingDelegate trackingDelegate() {
    return new TrackingDelegate(defaultSetUserTrackingAction());
  }

  private Set<PrimeRegistrar<State>> setOfPrimeRegistrarOfState() {
    // 7 is the builder's starting capacity, matching the seven add calls; NavigationDelegate is
    // built with new because it takes no dependencies.
    return SetBuilder.<PrimeRegistrar<State>>newSetBuilder(7).add(observePrivacyDataDelegate()).add(marketingDelegate()).add(newsletterDelegate()).add(receiptDelegate()).add(sendSignalDelegate()).add(trackingDelegate()).add(new NavigationDelegate()).build();
  }

  private DefaultUserPrivacyViewModel defaultUserPrivacyViewModel() {
    return new DefaultUserPrivacyViewModel(CommonsModule_SignalerFactory.signaler(commonsModule), setOfPrimeRegistrarOfState());
  }

  @Override
  public UserPrivacyViewModel viewModel() {
    return defaultUserPrivacyViewModel();
  }

  public static final class Builder {
    private CommonsModule commonsModule;

    private BaseComponent baseComponent;

    private MarketingComponent marketingComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once, so a null argument fails at the setter rather than later
     * in build.
     */
    public Builder commonsModule(CommonsModule commonsModule) {
      this.commonsModule = Preconditions.checkNotNull(commonsModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder marketingComponent(MarketingComponent marketingComponent) {
      this.marketingComponent = Preconditions.checkNotNull(marketingComponent);
      return this;
    }

    public UserPrivacyViewModelComponent build() {
      // CommonsModule is optional and defaults to a new instance; the two components are required,
      // and checkBuilderRequirement throws if either setter was never called.
      if (commonsModule == null) {
        this.commonsModule = new CommonsModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(marketingComponent, MarketingComponent.class);
      return new DaggerUserPrivacyViewModelComponent(commonsModule, baseComponent, marketingComponent);
    }
  }
}
