/*
 * Assembles DefaultVerificationDelegate objects from six providers. Four supply actions that
 * inquire about a ride, test whether an area contains a point, validate a booking time and create
 * booking options. The other two supply an EventQueue of TextRef values and an RxJava Scheduler.
 * The constructor stores the providers without resolving them. Each get() resolves all six left to
 * right and passes them by position to newInstance, where this class calls the delegate
 * constructor. create wraps this class's constructor for callers that hold only providers.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction;
import com.dormeria.feature.ride.creation.actions.CreateBookingOptionsAction;
import com.dormeria.feature.ride.creation.actions.InquireRideAction;
import com.dormeria.feature.ride.creation.actions.ValidateBookingTimeAction;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DefaultVerificationDelegate_Factory implements Factory<DefaultVerificationDelegate> {
  private final Provider<InquireRideAction> inquireRideActionProvider;

  private final Provider<AreaContainsPointAction> areaContainsPointActionProvider;

  private final Provider<ValidateBookingTimeAction> validateBookingTimeActionProvider;

  private final Provider<CreateBookingOptionsAction> createBookingOptionsActionProvider;

  /**
   * This queue has the same type, EventQueue of TextRef, as the one injected into
   * DefaultSnackbarDelegate_Factory. Whether the two receive the same queue is decided by the
   * bindings, not here.
   */
  private final Provider<EventQueue<TextRef>> snackbarEventQueueProvider;

  /**
   * This is the same Scheduler type as in DefaultReverseGeocodingDelegate_Factory, and which
   * scheduler is supplied is left to the provider.
   */
  private final Provider<Scheduler> waitSchedulerProvider;

  public DefaultVerificationDelegate_Factory(
      Provider<InquireRideAction> inquireRideActionProvider,
      Provider<AreaContainsPointAction> areaContainsPointActionProvider,
      Provider<ValidateBookingTimeAction> validateBookingTimeActionProvider,
      Provider<CreateBookingOptionsAction> createBookingOptionsActionProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider,
      Provider<Scheduler> waitSchedulerProvider) {
    this.inquireRideActionProvider = inquireRideActionProvider;
    this.areaContainsPointActionProvider = areaContainsPointActionProvider;
    this.validateBookingTimeActionProvider = validateBookingTimeActionProvider;
    this.createBookingOptionsActionProvider = createBookingOptionsActionProvider;
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
    this.waitSchedulerProvider = waitSchedulerProvider;
  }

  @Override
  public DefaultVerificationDelegate get() {
    // Nothing is cached, so every call makes six lookups and builds a new delegate. An exception
    // from any provider stops construction.
    return newInstance(inquireRideActionProvider.get(), areaContainsPointActionProvider.get(), validateBookingTimeActionProvider.get(), createBookingOptionsActionProvider.get(), snackbarEventQueueProvider.get(), waitSchedulerProvider.get());
  }

  public static DefaultVerificationDelegate_Factory create(
      Provider<InquireRideAction> inquireRideActionProvider,
      Provider<AreaContainsPointAction> areaContainsPointActionProvider,
      Provider<ValidateBookingTimeAction> validateBookingTimeActionProvider,
      Provider<CreateBookingOptionsAction> createBookingOptionsActionProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider,
      Provider<Scheduler> waitSchedulerProvider) {
    return new DefaultVerificationDelegate_Factory(inquireRideActionProvider, areaContainsPointActionProvider, validateBookingTimeActionProvider, createBookingOptionsActionProvider, snackbarEventQueueProvider, waitSchedulerProvider);
  }

  /**
   * Every parameter type is distinct, so passing arguments in the wrong order fails to compile
   * instead of silently swapping dependencies such as the scheduler and the snackbar queue.
   */
  public static DefaultVerificationDelegate newInstance(InquireRideAction inquireRideAction,
      AreaContainsPointAction areaContainsPointAction,
      ValidateBookingTimeAction validateBookingTimeAction,
      CreateBookingOptionsAction createBookingOptionsAction,
      EventQueue<TextRef> snackbarEventQueue, Scheduler waitScheduler) {
    return new DefaultVerificationDelegate(inquireRideAction, areaContainsPointAction, validateBookingTimeAction, createBookingOptionsAction, snackbarEventQueue, waitScheduler);
  }
}
