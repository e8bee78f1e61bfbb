/*
 * Assembles ExistingRidePassengerOptionsViewModel from three modules and three parent components.
 * The Builder collects them, and build() rejects any missing required part. The component then
 * calls the module and component provide methods directly instead of holding factory objects.
 * Every viewModel() call constructs a new view model together with new fare and passenger-update
 * actions, so no state is shared between calls except what the modules and parent components
 * themselves return.
 */
package com.dormeria.lib.passenger.options.existingride;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.domain.ride.actions.RideActionsComponent;
import com.dormeria.lib.passenger.options.actions.DefaultCalculateNewFareAction;
import com.dormeria.lib.passenger.options.actions.DefaultUpdatePassengersOnRideAction;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.ProductModule;
import com.dormeria.lib.product.ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory;

import dagger.internal.Preconditions;

public final class DaggerExistingRidePassengerOptionsViewModelComponent implements ExistingRidePassengerOptionsViewModelComponent {
  private final BaseComponent baseComponent;

  private final PaymentActionsComponent paymentActionsComponent;

  private final BookingConstraintsModule bookingConstraintsModule;

  /**
   * A reference to this same instance.
   */
  private final DaggerExistingRidePassengerOptionsViewModelComponent existingRidePassengerOptionsViewModelComponent = this;

  private final ProductModule productModule;

  private final RideIdModule rideIdModule;

  private final RideActionsComponent rideActionsComponent;

  private DaggerExistingRidePassengerOptionsViewModelComponent(RideIdModule rideIdModuleParam,
      BookingConstraintsModule bookingConstraintsModuleParam, ProductModule productModuleParam,
      BaseComponent baseComponentParam, PaymentActionsComponent paymentActionsComponentParam,
      RideActionsComponent rideActionsComponentParam) {
    this.baseComponent = baseComponentParam;
    this.bookingConstraintsModule = bookingConstraintsModuleParam;
    this.paymentActionsComponent = paymentActionsComponentParam;
    this.productModule = productModuleParam;
    this.rideActionsComponent = rideActionsComponentParam;
    this.rideIdModule = rideIdModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ExistingRidePassengerOptionsViewModel viewModel() {
    // The arguments follow the view model constructor order: products action, ride id, booking
    // constraints, ride observer, money formatter, fare action, passenger update action. Values
    // taken from parent components are null-checked with checkNotNullFromComponent, so a parent
    // returning null throws here.
    return new ExistingRidePassengerOptionsViewModel(getAllProductsAction(), RideIdModule_ProvideRideIdFactory.provideRideId(rideIdModule), BookingConstraintsModule_ProvideBookingConstraintsFactory.provideBookingConstraints(bookingConstraintsModule), Preconditions.checkNotNullFromComponent(baseComponent.rideObserver()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction()), defaultCalculateNewFareAction(), defaultUpdatePassengersOnRideAction());
  }

  private GetAllProductsAction getAllProductsAction() {
    // The product action needs the bootstrap repository from the base component, and that
    // repository is null-checked before the product module receives it.
    return ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory.provideGetAllProductsAction$lib_product_release(productModule, Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultCalculateNewFareAction defaultCalculateNewFareAction() {
    // A new fare action is built each time, around the base component's service.
    return new DefaultCalculateNewFareAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultUpdatePassengersOnRideAction defaultUpdatePassengersOnRideAction() {
    // The purchase action comes from the payment component and the ride lookup from the ride
    // actions component, so both parents must be set on the builder.
    return new DefaultUpdatePassengersOnRideAction(Preconditions.checkNotNullFromComponent(paymentActionsComponent.purchaseAdditionalPassengersAction()), Preconditions.checkNotNullFromComponent(rideActionsComponent.getRideAction()));
  }

  public static final class Builder {
    private RideIdModule rideIdModule;

    private BookingConstraintsModule bookingConstraintsModule;

    private ProductModule productModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private RideActionsComponent rideActionsComponent;

    private Builder() {
    }

    public Builder rideIdModule(RideIdModule rideIdModule) {
      this.rideIdModule = Preconditions.checkNotNull(rideIdModule);
      return this;
    }

    public Builder bookingConstraintsModule(BookingConstraintsModule bookingConstraintsModule) {
      this.bookingConstraintsModule = Preconditions.checkNotNull(bookingConstraintsModule);
      return this;
    }

    public Builder productModule(ProductModule productModule) {
      this.productModule = Preconditions.checkNotNull(productModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder paymentActionsComponent(
        PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponent);
      return this;
    }

    public Builder rideActionsComponent(RideActionsComponent rideActionsComponent) {
      this.rideActionsComponent = Preconditions.checkNotNull(rideActionsComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when a required part was never set.
     * Every setter already rejects null, so the only failure is a missing call.
     */
    public ExistingRidePassengerOptionsViewModelComponent build() {
      Preconditions.checkBuilderRequirement(rideIdModule, RideIdModule.class);
      Preconditions.checkBuilderRequirement(bookingConstraintsModule, BookingConstraintsModule.class);
      // The product module is optional for callers and is created with its no-argument constructor
      // when absent. This makes it the only part that build() fills in itself.
      if (productModule == null) {
      this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      Preconditions.checkBuilderRequirement(rideActionsComponent, RideActionsComponent.class);
      // Reaching this point means all six parts are non-null, matching the private constructor's
      // parameter order.
      return new DaggerExistingRidePassengerOptionsViewModelComponent(rideIdModule, bookingConstraintsModule, productModule, baseComponent, paymentActionsComponent, rideActionsComponent);
    }
  }
}
