/*
 * Assembles the message center view model from a BaseComponent, a MarketingComponent and an
 * optional PeekManagerModule. The three marketing actions, the time provider and the time
 * formatter come straight from the two components. Each of the two slide-message actions is built
 * around a DemonstrateSlideRepository that the module produces from the base component's
 * SharedPreferences. messageCenterViewModel() rebuilds this whole graph on every call.
 */
package com.dormeria.feature.messagecenter;

import com.dormeria.BaseComponent;
import com.dormeria.feature.messagecenter.actions.DefaultRegisterDemonstratedSlideMessageAction;
import com.dormeria.feature.messagecenter.actions.DefaultShouldDemonstrateSlideMessageAction;
import com.dormeria.marketing.MarketingComponent;

import dagger.internal.Preconditions;

public final class DaggerMessageCenterComponent implements MessageCenterComponent {
  private final MarketingComponent marketingComponent;

  private final PeekManagerModule peekManagerModule;

  private final BaseComponent baseComponent;

  private final DaggerMessageCenterComponent messageCenterComponent = this;

  private DaggerMessageCenterComponent(PeekManagerModule peekManagerModuleParam,
      BaseComponent baseComponentParam, MarketingComponent marketingComponentParam) {
    this.marketingComponent = marketingComponentParam;
    this.peekManagerModule = peekManagerModuleParam;
    this.baseComponent = baseComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DemonstrateSlideRepository demonstrateSlideRepository() {
    // Goes through the module's providePeekManager via the static helper, which throws
    // NullPointerException if the module returns null. A null SharedPreferences from the base
    // component fails earlier, with the same exception.
    return PeekManagerModule_ProvidePeekManagerFactory.providePeekManager(peekManagerModule, Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences()));
  }

  private DefaultShouldDemonstrateSlideMessageAction defaultShouldDemonstrateSlideMessageAction(
      ) {
    // The register action makes its own call to demonstrateSlideRepository(), so the repository is
    // requested from the module twice for each view model.
    return new DefaultShouldDemonstrateSlideMessageAction(demonstrateSlideRepository());
  }

  private DefaultRegisterDemonstratedSlideMessageAction defaultRegisterDemonstratedSlideMessageAction(
      ) {
    return new DefaultRegisterDemonstratedSlideMessageAction(demonstrateSlideRepository());
  }

  @Override
  public MessageCenterViewModel messageCenterViewModel() {
    // Arguments are evaluated left to right, so a null from any component method aborts with
    // NullPointerException before the view model exists. Their order must match the
    // MessageCenterViewModel constructor.
    return new MessageCenterViewModel(Preconditions.checkNotNullFromComponent(marketingComponent.streamMarketingMessagesAction()), defaultShouldDemonstrateSlideMessageAction(), defaultRegisterDemonstratedSlideMessageAction(), Preconditions.checkNotNullFromComponent(marketingComponent.deleteMarketingMessagesAction()), Preconditions.checkNotNullFromComponent(marketingComponent.setMarketingForUserAction()), Preconditions.checkNotNullFromComponent(baseComponent.timeProvider()), Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter()));
  }

  public static final class Builder {
    private PeekManagerModule peekManagerModule;

    private BaseComponent baseComponent;

    private MarketingComponent marketingComponent;

    private Builder() {
    }

    public Builder peekManagerModule(PeekManagerModule peekManagerModule) {
      this.peekManagerModule = Preconditions.checkNotNull(peekManagerModule);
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

    public MessageCenterComponent build() {
      // Only the module is optional: when it is unset a default PeekManagerModule is created,
      // while both components must be supplied or build() throws IllegalStateException.
      if (peekManagerModule == null) {
        this.peekManagerModule = new PeekManagerModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(marketingComponent, MarketingComponent.class);
      return new DaggerMessageCenterComponent(peekManagerModule, baseComponent, marketingComponent);
    }
  }
}
