/*
 * Dagger factory for DefaultBookingListViewModel. It holds providers for the page-loading action,
 * the booking-request action, the ApiRideFilterType, the item formatter and a TimeProvider.
 * create() and the constructor only store these providers. get() resolves all five on each call
 * and passes them to newInstance, which calls the view model's constructor with the arguments in
 * that same order.
 */
package com.dormeria.ui.screens.bookings.list;

import com.dormeria.api.models.ApiRideFilterType;
import com.dormeria.ui.screens.bookings.list.actions.CreateBookingRequestAction;
import com.dormeria.ui.screens.bookings.list.actions.GetBookingsForPageAction;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBookingListViewModel_Factory implements Factory<DefaultBookingListViewModel> {
  private final Provider<GetBookingsForPageAction> getBookingsForPageActionProvider;

  private final Provider<CreateBookingRequestAction> createBookingRequestActionProvider;

  /**
   * The filter type is a plain value but is still supplied through a provider, so it is read at
   * each get() rather than fixed when the factory is created.
   */
  private final Provider<ApiRideFilterType> rideFilterTypeProvider;

  private final Provider<BookingListItemFormatter> bookingListItemFormatterProvider;

  /**
   * The field holds a Provider of TimeProvider; its get() yields the TimeProvider object, not a
   * time value.
   */
  private final Provider<TimeProvider> timeProvider;

  public DefaultBookingListViewModel_Factory(
      Provider<GetBookingsForPageAction> getBookingsForPageActionProvider,
      Provider<CreateBookingRequestAction> createBookingRequestActionProvider,
      Provider<ApiRideFilterType> rideFilterTypeProvider,
      Provider<BookingListItemFormatter> bookingListItemFormatterProvider,
      Provider<TimeProvider> timeProvider) {
    this.getBookingsForPageActionProvider = getBookingsForPageActionProvider;
    this.createBookingRequestActionProvider = createBookingRequestActionProvider;
    this.rideFilterTypeProvider = rideFilterTypeProvider;
    this.bookingListItemFormatterProvider = bookingListItemFormatterProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public DefaultBookingListViewModel get() {
    // Resolves every dependency anew per call, so two view models built here share an instance
    // only if the underlying provider returns the same one.
    return newInstance(getBookingsForPageActionProvider.get(), createBookingRequestActionProvider.get(), rideFilterTypeProvider.get(), bookingListItemFormatterProvider.get(), timeProvider.get());
  }

  public static DefaultBookingListViewModel_Factory create(
      Provider<GetBookingsForPageAction> getBookingsForPageActionProvider,
      Provider<CreateBookingRequestAction> createBookingRequestActionProvider,
      Provider<ApiRideFilterType> rideFilterTypeProvider,
      Provider<BookingListItemFormatter> bookingListItemFormatterProvider,
      Provider<TimeProvider> timeProvider) {
    return new DefaultBookingListViewModel_Factory(getBookingsForPageActionProvider, createBookingRequestActionProvider, rideFilterTypeProvider, bookingListItemFormatterProvider, timeProvider);
  }

  /**
   * Direct construction path that takes already-resolved values instead of providers.
   */
  public static DefaultBookingListViewModel newInstance(
      GetBookingsForPageAction getBookingsForPageAction,
      CreateBookingRequestAction createBookingRequestAction, ApiRideFilterType rideFilterType,
      BookingListItemFormatter bookingListItemFormatter, TimeProvider timeProvider) {
    return new DefaultBookingListViewModel(getBookingsForPageAction, createBookingRequestAction, rideFilterType, bookingListItemFormatter, timeProvider);
  }
}
