/*
 * Builds ExistingRidePassengerOptionsViewModel from seven injected providers: the product list
 * action, the ride id, the booking constraints, the ride observer, the money formatter, the fare
 * calculation action and the passenger update action. get() resolves every provider and hands the
 * values to newInstance, which calls the constructor. The static create and newInstance methods
 * let a component build the factory or skip it. The fare and update dependencies are typed as
 * interfaces here, so any implementation can be bound.
 */
package com.dormeria.lib.passenger.options.existingride;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.ride.models.creation.BookingConstraints;
import com.dormeria.lib.passenger.options.actions.CalculateNewFareAction;
import com.dormeria.lib.passenger.options.actions.UpdatePassengersOnRideAction;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.plugins.ride.RideObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExistingRidePassengerOptionsViewModel_Factory implements Factory<ExistingRidePassengerOptionsViewModel> {
  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  /**
   * The ride id is bound as a plain String, so any other String binding in the same graph would
   * clash with it unless qualified.
   */
  private final Provider<String> rideIdProvider;

  private final Provider<BookingConstraints> bookingConstraintsProvider;

  private final Provider<RideObserver> rideObserverProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  private final Provider<CalculateNewFareAction> calculateNewFareActionProvider;

  private final Provider<UpdatePassengersOnRideAction> updatePassengersOnRideActionProvider;

  public ExistingRidePassengerOptionsViewModel_Factory(
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<String> rideIdProvider, Provider<BookingConstraints> bookingConstraintsProvider,
      Provider<RideObserver> rideObserverProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<CalculateNewFareAction> calculateNewFareActionProvider,
      Provider<UpdatePassengersOnRideAction> updatePassengersOnRideActionProvider) {
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.rideIdProvider = rideIdProvider;
    this.bookingConstraintsProvider = bookingConstraintsProvider;
    this.rideObserverProvider = rideObserverProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
    this.calculateNewFareActionProvider = calculateNewFareActionProvider;
    this.updatePassengersOnRideActionProvider = updatePassengersOnRideActionProvider;
  }

  @Override
  public ExistingRidePassengerOptionsViewModel get() {
    // Providers are resolved in constructor parameter order on each call, so every view model gets
    // freshly resolved dependencies unless a provider is scoped.
    return newInstance(getAllProductsActionProvider.get(), rideIdProvider.get(), bookingConstraintsProvider.get(), rideObserverProvider.get(), formatMoneyActionProvider.get(), calculateNewFareActionProvider.get(), updatePassengersOnRideActionProvider.get());
  }

  /**
   * Parameter order here must stay aligned with the constructor call below because the two
   * adjacent interface types are not distinguished by name.
   */
  public static ExistingRidePassengerOptionsViewModel_Factory create(
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<String> rideIdProvider, Provider<BookingConstraints> bookingConstraintsProvider,
      Provider<RideObserver> rideObserverProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<CalculateNewFareAction> calculateNewFareActionProvider,
      Provider<UpdatePassengersOnRideAction> updatePassengersOnRideActionProvider) {
    return new ExistingRidePassengerOptionsViewModel_Factory(getAllProductsActionProvider, rideIdProvider, bookingConstraintsProvider, rideObserverProvider, formatMoneyActionProvider, calculateNewFareActionProvider, updatePassengersOnRideActionProvider);
  }

  /**
   * No null checks are done, so nulls from unchecked providers pass straight to the view model.
   */
  public static ExistingRidePassengerOptionsViewModel newInstance(
      GetAllProductsAction getAllProductsAction, String rideId,
      BookingConstraints bookingConstraints, RideObserver rideObserver,
      FormatMoneyAction formatMoneyAction, CalculateNewFareAction calculateNewFareAction,
      UpdatePassengersOnRideAction updatePassengersOnRideAction) {
    return new ExistingRidePassengerOptionsViewModel(getAllProductsAction, rideId, bookingConstraints, rideObserver, formatMoneyAction, calculateNewFareAction, updatePassengersOnRideAction);
  }
}
