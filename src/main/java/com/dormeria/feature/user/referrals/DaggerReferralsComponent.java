/*
 * Wires the referrals feature. It takes shared services from a BaseComponent (iokiService, the
 * bootstrap repository and SharedPreferences) together with a ReferralsPromptModule, and exposes
 * two view models. Nothing is cached: each call to referralsViewModel or referralsPromptViewModel
 * rebuilds its whole tree of actions through the private factory methods, and those methods fetch
 * their services from baseComponent again each time. Instances come only from builder(), which
 * requires a base component and supplies a default prompt module when none is given.
 */
package com.dormeria.feature.user.referrals;

import com.dormeria.BaseComponent;
import com.dormeria.feature.user.referrals.actions.DefaultCanRedeemReferralCodeAction;
import com.dormeria.feature.user.referrals.actions.DefaultGetAppUrlAction;
import com.dormeria.feature.user.referrals.actions.DefaultGetInitialReferralDataAction;
import com.dormeria.feature.user.referrals.actions.DefaultGetProductNameAction;
import com.dormeria.feature.user.referrals.actions.DefaultGetReferralDataAction;
import com.dormeria.feature.user.referrals.actions.DefaultRedeemReferralCodeAction;
import com.dormeria.feature.user.referrals.actions.DefaultReferralsEnabledAction;
import com.dormeria.feature.user.referrals.actions.DefaultSetReferralPromptShownAction;
import com.dormeria.feature.user.referrals.prompt.DefaultReferralsPromptViewModel;
import com.dormeria.feature.user.referrals.prompt.ReferralsPromptViewModel;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.user.actions.DefaultGetUserProfileAction;

import dagger.internal.Preconditions;

public final class DaggerReferralsComponent implements ReferralsComponent {
  private final DaggerReferralsComponent referralsComponent = this;

  private final BaseComponent baseComponent;

  private final ReferralsPromptModule referralsPromptModule;

  private DaggerReferralsComponent(ReferralsPromptModule referralsPromptModuleParam,
      BaseComponent baseComponentParam) {
    this.baseComponent = baseComponentParam;
    this.referralsPromptModule = referralsPromptModuleParam;
  }

  private DefaultGetUserProfileAction defaultGetUserProfileAction() {
    // checkNotNullFromComponent throws NullPointerException if baseComponent returns null, so a
    // missing service fails here, while the action is being built, rather than later when it is
    // used.
    return new DefaultGetUserProfileAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultReferralsEnabledAction defaultReferralsEnabledAction() {
    return new DefaultReferralsEnabledAction(Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultCanRedeemReferralCodeAction defaultCanRedeemReferralCodeAction() {
    // Builds its own profile and referrals-enabled actions on each call, so they are never shared
    // with actions built for other consumers.
    return new DefaultCanRedeemReferralCodeAction(defaultGetUserProfileAction(), defaultReferralsEnabledAction());
  }

  private DefaultGetAppUrlAction defaultGetAppUrlAction() {
    return new DefaultGetAppUrlAction(Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultGetReferralDataAction defaultGetReferralDataAction() {
    return new DefaultGetReferralDataAction(defaultGetUserProfileAction(), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultGetProductNameAction defaultGetProductNameAction() {
    return new DefaultGetProductNameAction(Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultGetInitialReferralDataAction defaultGetInitialReferralDataAction() {
    // All four sub-actions are built fresh. defaultCanRedeemReferralCodeAction and
    // defaultGetReferralDataAction each call defaultGetUserProfileAction, so one initial-data
    // action ends up holding two separate DefaultGetUserProfileAction instances.
    return new DefaultGetInitialReferralDataAction(defaultCanRedeemReferralCodeAction(), defaultGetAppUrlAction(), defaultGetReferralDataAction(), defaultGetProductNameAction());
  }

  private DefaultRedeemReferralCodeAction defaultRedeemReferralCodeAction() {
    return new DefaultRedeemReferralCodeAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultReferralsViewModel defaultReferralsViewModel() {
    // This view model and the prompt view model each build their own
    // DefaultGetInitialReferralDataAction; they never share that instance.
    return new DefaultReferralsViewModel(defaultGetInitialReferralDataAction(), defaultRedeemReferralCodeAction());
  }

  private PersistedValue<Boolean> persistedValueOfBoolean() {
    // Calls the module's provides method through the factory's static helper, which throws if the
    // module returns null. SharedPreferences is fetched from baseComponent on each call, so every
    // prompt action gets a new PersistedValue.
    return ReferralsPromptModule_ProvidesReferralPromptPersistedValueFactory.providesReferralPromptPersistedValue(referralsPromptModule, Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences()));
  }

  private DefaultSetReferralPromptShownAction defaultSetReferralPromptShownAction() {
    return new DefaultSetReferralPromptShownAction(persistedValueOfBoolean());
  }

  private DefaultReferralsPromptViewModel defaultReferralsPromptViewModel() {
    // Each prompt view model gets its own initial-data action and a set-shown action backed by a
    // new PersistedValue.
    return new DefaultReferralsPromptViewModel(defaultGetInitialReferralDataAction(), defaultSetReferralPromptShownAction());
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ReferralsViewModel referralsViewModel() {
    return defaultReferralsViewModel();
  }

  @Override
  public ReferralsPromptViewModel referralsPromptViewModel() {
    return defaultReferralsPromptViewModel();
  }

  /**
   * Each setter rejects null right away with checkNotNull; calling a setter twice keeps the last
   * value.
   */
  public static final class Builder {
    private ReferralsPromptModule referralsPromptModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder referralsPromptModule(ReferralsPromptModule referralsPromptModule) {
      this.referralsPromptModule = Preconditions.checkNotNull(referralsPromptModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public ReferralsComponent build() {
      // The prompt module is optional because it can be built with no arguments; when none was
      // set, a new one is made here and stored in the builder.
      if (referralsPromptModule == null) {
        this.referralsPromptModule = new ReferralsPromptModule();
      }
      // baseComponent has no default, so build throws IllegalStateException if its setter was
      // never called.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerReferralsComponent(referralsPromptModule, baseComponent);
    }
  }
}
