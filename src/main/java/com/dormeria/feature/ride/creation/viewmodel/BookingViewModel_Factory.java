/*
 * Builds BookingViewModel instances on demand from four delegate providers held by the factory.
 * get pulls one delegate from each provider, left to right in parameter order, and passes them to
 * newInstance, which calls the view model constructor. create and the public constructor are two
 * ways to make the same factory. The factory keeps no other state, so every get call yields a new
 * view model, while whether the delegates inside it are shared depends on how their providers are
 * bound.
 */
package com.dormeria.feature.ride.creation.viewmodel;

import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingItineraryDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.CancelRideDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingViewModel_Factory implements Factory<BookingViewModel> {
  /**
   * The providers are kept rather than their values, so delegates are resolved lazily at each get
   * instead of once when the factory is built.
   */
  private final Provider<BookingDelegate> bookingDelegateProvider;

  private final Provider<PaymentSelectionDelegate> paymentSelectionDelegateProvider;

  private final Provider<BookingItineraryDelegate> bookingItineraryDelegateProvider;

  private final Provider<CancelRideDelegate> cancelRideDelegateProvider;

  public BookingViewModel_Factory(
      Provider<BookingDelegate> bookingDelegateProvider,
      Provider<PaymentSelectionDelegate> paymentSelectionDelegateProvider,
      Provider<BookingItineraryDelegate> bookingItineraryDelegateProvider,
      Provider<CancelRideDelegate> cancelRideDelegateProvider) {
    this.bookingDelegateProvider = bookingDelegateProvider;
    this.paymentSelectionDelegateProvider = paymentSelectionDelegateProvider;
    this.bookingItineraryDelegateProvider = bookingItineraryDelegateProvider;
    this.cancelRideDelegateProvider = cancelRideDelegateProvider;
  }

  @Override
  public BookingViewModel get() {
    // Java evaluates the four get calls left to right, so a provider that throws stops the later
    // ones and no view model is built.
    return newInstance(bookingDelegateProvider.get(), paymentSelectionDelegateProvider.get(), bookingItineraryDelegateProvider.get(), cancelRideDelegateProvider.get());
  }

  public static BookingViewModel_Factory create(
      Provider<BookingDelegate> bookingDelegateProvider,
      Provider<PaymentSelectionDelegate> paymentSelectionDelegateProvider,
      Provider<BookingItineraryDelegate> bookingItineraryDelegateProvider,
      Provider<CancelRideDelegate> cancelRideDelegateProvider) {
    return new BookingViewModel_Factory(bookingDelegateProvider, paymentSelectionDelegateProvider, bookingItineraryDelegateProvider, cancelRideDelegateProvider);
  }

  public static BookingViewModel newInstance(BookingDelegate bookingDelegate,
      PaymentSelectionDelegate paymentSelectionDelegate,
      BookingItineraryDelegate bookingItineraryDelegate,
      CancelRideDelegate cancelRideDelegate) {
    return new BookingViewModel(bookingDelegate, paymentSelectionDelegate, bookingItineraryDelegate, cancelRideDelegate);
  }
}
