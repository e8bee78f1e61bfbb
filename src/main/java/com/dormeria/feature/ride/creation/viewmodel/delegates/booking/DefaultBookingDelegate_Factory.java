/*
 * Builds DefaultBookingDelegate objects for Dagger by keeping one Provider per constructor
 * dependency. get() resolves all five providers on every call and passes the results to
 * newInstance(). newInstance() is the only place the DefaultBookingDelegate constructor is called,
 * so get() and direct callers use the same argument order: knot, ride observer, navigation queue,
 * snackbar queue, purchase action. create() only wraps the given providers into a factory.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking;

import com.dormeria.domain.payment.actions.PurchaseBookingAction;
import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.navigator.destination.Destination;
import com.dormeria.plugins.ride.RideObserver;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultBookingDelegate_Factory implements Factory<DefaultBookingDelegate> {
  /**
   * Holds the ride-creation state type, the same CompositeKnot<State> that the itinerary and
   * payment-selection delegate factories also take.
   */
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<RideObserver> rideObserverProvider;

  /**
   * The two queues differ only in element type: Destination for navigation events, TextRef for
   * snackbar messages. Dagger keys them by that type argument.
   */
  private final Provider<EventQueue<Destination>> navigationEventsProvider;

  private final Provider<EventQueue<TextRef>> snackbarEventQueueProvider;

  private final Provider<PurchaseBookingAction> purchaseBookingActionProvider;

  public DefaultBookingDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<RideObserver> rideObserverProvider,
      Provider<EventQueue<Destination>> navigationEventsProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider,
      Provider<PurchaseBookingAction> purchaseBookingActionProvider) {
    this.knotProvider = knotProvider;
    this.rideObserverProvider = rideObserverProvider;
    this.navigationEventsProvider = navigationEventsProvider;
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
    this.purchaseBookingActionProvider = purchaseBookingActionProvider;
  }

  @Override
  public DefaultBookingDelegate get() {
    // Each call asks every provider again, and the factory keeps no delegate. Whether two
    // delegates share a dependency therefore depends on how that provider is scoped, not on this
    // class.
    return newInstance(knotProvider.get(), rideObserverProvider.get(), navigationEventsProvider.get(), snackbarEventQueueProvider.get(), purchaseBookingActionProvider.get());
  }

  public static DefaultBookingDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider, Provider<RideObserver> rideObserverProvider,
      Provider<EventQueue<Destination>> navigationEventsProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider,
      Provider<PurchaseBookingAction> purchaseBookingActionProvider) {
    return new DefaultBookingDelegate_Factory(knotProvider, rideObserverProvider, navigationEventsProvider, snackbarEventQueueProvider, purchaseBookingActionProvider);
  }

  public static DefaultBookingDelegate newInstance(CompositeKnot<State> knot,
      RideObserver rideObserver, EventQueue<Destination> navigationEvents,
      EventQueue<TextRef> snackbarEventQueue, PurchaseBookingAction purchaseBookingAction) {
    return new DefaultBookingDelegate(knot, rideObserver, navigationEvents, snackbarEventQueue, purchaseBookingAction);
  }
}
