/*
 * Builds DefaultGetBookingsForPageAction objects from four Providers: booked rides, all products,
 * the current ride repository and the rebooking validator. The providers are stored at
 * construction and only resolved inside get, which passes their results in a fixed order to
 * newInstance and so to the action's constructor. create wraps the same providers without
 * resolving any of them, while newInstance takes ready dependencies.
 */
package com.dormeria.ui.screens.bookings.list.actions;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.plugins.ride.CurrentRideRepository;
import com.dormeria.ui.screens.bookings.ReBookingValidator;
import com.dormeria.ui.screens.bookings.list.BookedRidesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetBookingsForPageAction_Factory implements Factory<DefaultGetBookingsForPageAction> {
  private final Provider<BookedRidesProvider> bookedRidesProvider;

  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<ReBookingValidator> bookingValidatorProvider;

  public DefaultGetBookingsForPageAction_Factory(
      Provider<BookedRidesProvider> bookedRidesProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<ReBookingValidator> bookingValidatorProvider) {
    this.bookedRidesProvider = bookedRidesProvider;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.bookingValidatorProvider = bookingValidatorProvider;
  }

  @Override
  public DefaultGetBookingsForPageAction get() {
    // Resolves all four providers on every call, left to right in the same order as the action's
    // constructor parameters; a provider that throws stops the build before the action exists.
    return newInstance(bookedRidesProvider.get(), getAllProductsActionProvider.get(), currentRideRepositoryProvider.get(), bookingValidatorProvider.get());
  }

  public static DefaultGetBookingsForPageAction_Factory create(
      Provider<BookedRidesProvider> bookedRidesProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<ReBookingValidator> bookingValidatorProvider) {
    return new DefaultGetBookingsForPageAction_Factory(bookedRidesProvider, getAllProductsActionProvider, currentRideRepositoryProvider, bookingValidatorProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the action directly, with no
   * Provider layer in between.
   */
  public static DefaultGetBookingsForPageAction newInstance(BookedRidesProvider bookedRidesProvider,
      GetAllProductsAction getAllProductsAction, CurrentRideRepository currentRideRepository,
      ReBookingValidator bookingValidator) {
    return new DefaultGetBookingsForPageAction(bookedRidesProvider, getAllProductsAction, currentRideRepository, bookingValidator);
  }
}
