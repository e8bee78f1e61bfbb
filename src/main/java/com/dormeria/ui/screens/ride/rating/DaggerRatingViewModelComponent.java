/*
 * Builds the rating screen's view model from four parent objects and two modules. The Builder
 * collects them, supplies a default ReferralsPromptModule and rejects any other missing piece; the
 * component then keeps them as fields. Each viewModel() call builds a new object graph. The
 * criteria action comes from ride and product lookups, the submit action from the service plus two
 * referral actions, and the arguments from RatingArgsModule. Nothing is cached, so even the
 * persisted value over shared preferences is recreated on every call.
 */
package com.dormeria.ui.screens.ride.rating;

import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.dormeria.BaseComponent;
import com.dormeria.domain.ride.actions.RideActionsComponent;
import com.dormeria.feature.user.referrals.ReferralsPromptModule;
import com.dormeria.feature.user.referrals.ReferralsPromptModule_ProvideGetReferralPromptActionFactory;
import com.dormeria.feature.user.referrals.ReferralsPromptModule_ProvidesReferralPromptPersistedValueFactory;
import com.dormeria.feature.user.referrals.actions.HasShownReferralPromptAction;
import com.dormeria.feature.user.referrals.actions.ReferralsEnabledAction;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.product.ProductComponent;

import dagger.internal.Preconditions;

public final class DaggerRatingViewModelComponent implements RatingViewModelComponent {
  private final BaseComponent baseComponent;

  private final ReferralsPromptModule referralsPromptModule;

  private final ProductComponent productComponent;

  private final RideActionsComponent rideActionsComponent;

  private final RatingArgsModule ratingArgsModule;

  private final DaggerRatingViewModelComponent ratingViewModelComponent = this;

  private DaggerRatingViewModelComponent(ReferralsPromptModule referralsPromptModule,
      RatingArgsModule ratingArgsModule, BaseComponent baseComponent,
      ProductComponent productComponent, RideActionsComponent rideActionsComponent) {

    this.baseComponent = baseComponent;
    this.referralsPromptModule = referralsPromptModule;
    this.productComponent = productComponent;
    this.rideActionsComponent = rideActionsComponent;
    this.ratingArgsModule = ratingArgsModule;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * checkNotNullFromComponent guards each value from a parent component, so a null from
   * getRideAction() or getAllProductsAction() throws NullPointerException here instead of reaching
   * the action.
   */
  private DefaultGetRatingCriteriaAction defaultGetRatingCriteriaAction() {
    return new DefaultGetRatingCriteriaAction(checkNotNullFromComponent(rideActionsComponent.getRideAction()), checkNotNullFromComponent(productComponent.getAllProductsAction()));
  }

  /**
   * Wraps the base component's shared preferences in a persisted boolean via the module, and a new
   * wrapper is made on every call.
   */
  private PersistedValue<Boolean> providesReferralPromptPersistedValue() {
    return ReferralsPromptModule_ProvidesReferralPromptPersistedValueFactory.providesReferralPromptPersistedValue(referralsPromptModule, checkNotNullFromComponent(baseComponent.sharedPreferences()));
  }

  /**
   * Calls providesReferralPromptPersistedValue(), so each HasShownReferralPromptAction gets its
   * own wrapper.
   */
  private HasShownReferralPromptAction hasShownReferralPromptAction() {
    return ReferralsPromptModule_ProvideGetReferralPromptActionFactory.provideGetReferralPromptAction(referralsPromptModule, providesReferralPromptPersistedValue());
  }

  private ReferralsEnabledAction provideReferralsEnabledAction() {
    // RatingArgsModule turns the bootstrap repository into the referrals-enabled action. build()
    // ensures the module is non-null.
    return RatingArgsModule_ProvideReferralsEnabledActionFactory.provideReferralsEnabledAction(ratingArgsModule, checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultSubmitRatingAction defaultSubmitRatingAction() {
    // The argument order follows the constructor: service, then the shown-prompt action, then the
    // referrals-enabled action, with both referral actions built fresh here.
    return new DefaultSubmitRatingAction(checkNotNullFromComponent(baseComponent.iokiService()), hasShownReferralPromptAction(), provideReferralsEnabledAction());
  }

  private DefaultRatingViewModel defaultRatingViewModel() {
    // The arguments come from the RatingArgsModule given to the builder and are checked for null
    // after the module returns them.
    return new DefaultRatingViewModel(defaultGetRatingCriteriaAction(), defaultSubmitRatingAction(), RatingArgsModule_ProvideArgsFactory.provideArgs(ratingArgsModule));
  }

  @Override
  public RatingViewModel viewModel() {
    return defaultRatingViewModel();
  }

  /**
   * Collects the component's inputs, and each setter rejects null at once and returns this for
   * chaining.
   */
  public static final class Builder {
    private ReferralsPromptModule referralsPromptModule;

    private RatingArgsModule ratingArgsModule;

    private BaseComponent baseComponent;

    private ProductComponent productComponent;

    private RideActionsComponent rideActionsComponent;

    private Builder() {
    }

    public Builder referralsPromptModule(ReferralsPromptModule referralsPromptModule) {
      this.referralsPromptModule = Preconditions.checkNotNull(referralsPromptModule);
      return this;
    }

    public Builder ratingArgsModule(RatingArgsModule ratingArgsModule) {
      this.ratingArgsModule = Preconditions.checkNotNull(ratingArgsModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder productComponent(ProductComponent productComponent) {
      this.productComponent = Preconditions.checkNotNull(productComponent);
      return this;
    }

    public Builder rideActionsComponent(RideActionsComponent rideActionsComponent) {
      this.rideActionsComponent = Preconditions.checkNotNull(rideActionsComponent);
      return this;
    }

    public RatingViewModelComponent build() {
      // ReferralsPromptModule is created with its no-argument constructor when absent, which makes
      // it the only input that may be omitted.
      if (referralsPromptModule == null) {
        this.referralsPromptModule = new ReferralsPromptModule();
      }
      // Each remaining input is required, and a missing one throws IllegalStateException naming
      // its class before any object is built.
      Preconditions.checkBuilderRequirement(ratingArgsModule, RatingArgsModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(productComponent, ProductComponent.class);
      Preconditions.checkBuilderRequirement(rideActionsComponent, RideActionsComponent.class);
      return new DaggerRatingViewModelComponent(referralsPromptModule, ratingArgsModule, baseComponent, productComponent, rideActionsComponent);
    }
  }
}
