/*
 * Creates DefaultCancelRideDelegate objects from two Providers, one for the cancel-ride action and
 * one for the snackbar message queue. Unlike the booking and payment delegate factories, it takes
 * no state knot. get() resolves both providers per call and routes them through newInstance(), the
 * only constructor call site.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking;

import com.dormeria.feature.ride.creation.actions.CancelRideAction;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCancelRideDelegate_Factory implements Factory<DefaultCancelRideDelegate> {
  private final Provider<CancelRideAction> cancelRideActionProvider;

  private final Provider<EventQueue<TextRef>> snackbarEventQueueProvider;

  public DefaultCancelRideDelegate_Factory(
      Provider<CancelRideAction> cancelRideActionProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider) {
    this.cancelRideActionProvider = cancelRideActionProvider;
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
  }

  @Override
  public DefaultCancelRideDelegate get() {
    // Both dependencies are looked up again on every call, and the factory keeps nothing between
    // calls.
    return newInstance(cancelRideActionProvider.get(), snackbarEventQueueProvider.get());
  }

  public static DefaultCancelRideDelegate_Factory create(
      Provider<CancelRideAction> cancelRideActionProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider) {
    return new DefaultCancelRideDelegate_Factory(cancelRideActionProvider, snackbarEventQueueProvider);
  }

  public static DefaultCancelRideDelegate newInstance(CancelRideAction cancelRideAction,
      EventQueue<TextRef> snackbarEventQueue) {
    return new DefaultCancelRideDelegate(cancelRideAction, snackbarEventQueue);
  }
}
