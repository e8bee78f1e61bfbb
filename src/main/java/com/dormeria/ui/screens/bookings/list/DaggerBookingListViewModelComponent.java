/*
 * Assembles the booking list view model from four inputs given to the Builder: BaseComponent,
 * ProductComponent, PaymentActionsComponent and RideFilterTypeModule. viewModel() builds
 * DefaultBookingListViewModel from five parts. These are a page-loading action (built on
 * BookedRidesProviderImpl, the all-products action, the current ride repository and a validator),
 * a booking-request action, the module's filter type, a list item formatter and the time provider.
 * No object is cached, so each viewModel() call constructs the whole graph again.
 */
package com.dormeria.ui.screens.bookings.list;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.lib.product.ProductComponent;
import com.dormeria.ui.screens.bookings.ReBookingValidatorImpl;
import com.dormeria.ui.screens.bookings.list.actions.DefaultCreateBookingRequestAction;
import com.dormeria.ui.screens.bookings.list.actions.DefaultGetBookingsForPageAction;

import dagger.internal.Preconditions;

public final class DaggerBookingListViewModelComponent implements BookingListViewModelComponent {
  private final BaseComponent baseComponent;

  private final ProductComponent productComponent;

  private final DaggerBookingListViewModelComponent bookingListViewModelComponent = this;

  private final RideFilterTypeModule rideFilterTypeModule;

  private final PaymentActionsComponent paymentActionsComponent;

  private DaggerBookingListViewModelComponent(RideFilterTypeModule rideFilterTypeModuleParam,
      BaseComponent baseComponentParam, PaymentActionsComponent paymentActionsComponentParam,
      ProductComponent productComponentParam) {
    this.baseComponent = baseComponentParam;
    this.productComponent = productComponentParam;
    this.rideFilterTypeModule = rideFilterTypeModuleParam;
    this.paymentActionsComponent = paymentActionsComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * IokiService comes from BaseComponent; a null there throws at this point.
   */
  private BookedRidesProviderImpl bookedRidesProviderImpl() {
    return new BookedRidesProviderImpl(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultGetBookingsForPageAction defaultGetBookingsForPageAction() {
    // The page action and the booking-request action below each receive their own new
    // ReBookingValidatorImpl rather than sharing one.
    return new DefaultGetBookingsForPageAction(bookedRidesProviderImpl(), Preconditions.checkNotNullFromComponent(productComponent.getAllProductsAction()), Preconditions.checkNotNullFromComponent(baseComponent.currentRideRepository()), new ReBookingValidatorImpl());
  }

  private DefaultCreateBookingRequestAction defaultCreateBookingRequestAction() {
    return new DefaultCreateBookingRequestAction(new ReBookingValidatorImpl());
  }

  private DefaultBookingListItemFormatter defaultBookingListItemFormatter() {
    // Context, time formatter and address formatter come from BaseComponent, while payment-method
    // and money formatting come from PaymentActionsComponent. Both components must return non-null
    // values or this throws.
    return new DefaultBookingListItemFormatter(Preconditions.checkNotNullFromComponent(baseComponent.context()), Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter()), Preconditions.checkNotNullFromComponent(baseComponent.addressFormatter()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatPaymentMethodAction()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction()));
  }

  private DefaultBookingListViewModel defaultBookingListViewModel() {
    // The filter type is read from the module through the static provide method, which throws on
    // null. The list filter is therefore fixed per component by whichever RideFilterTypeModule was
    // passed to the Builder.
    return new DefaultBookingListViewModel(defaultGetBookingsForPageAction(), defaultCreateBookingRequestAction(), RideFilterTypeModule_ProvideRideFilterTypeFactory.provideRideFilterType(rideFilterTypeModule), defaultBookingListItemFormatter(), Preconditions.checkNotNullFromComponent(baseComponent.timeProvider()));
  }

  @Override
  public BookingListViewModel viewModel() {
    return defaultBookingListViewModel();
  }

  public static final class Builder {
    private RideFilterTypeModule rideFilterTypeModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private ProductComponent productComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once and returns the Builder for chaining; calling a setter
     * twice keeps the last value.
     */
    public Builder rideFilterTypeModule(RideFilterTypeModule rideFilterTypeModule) {
      this.rideFilterTypeModule = Preconditions.checkNotNull(rideFilterTypeModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder paymentActionsComponent(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponent);
      return this;
    }

    public Builder productComponent(ProductComponent productComponent) {
      this.productComponent = Preconditions.checkNotNull(productComponent);
      return this;
    }

    /**
     * All four inputs are mandatory. They are checked in the order module, base, payment, product,
     * and build() throws on the first one missing.
     */
    public BookingListViewModelComponent build() {
      Preconditions.checkBuilderRequirement(rideFilterTypeModule, RideFilterTypeModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      Preconditions.checkBuilderRequirement(productComponent, ProductComponent.class);
      return new DaggerBookingListViewModelComponent(rideFilterTypeModule, baseComponent, paymentActionsComponent, productComponent);
    }
  }
}
