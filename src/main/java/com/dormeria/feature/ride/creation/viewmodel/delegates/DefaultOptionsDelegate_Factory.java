/*
 * Builds DefaultOptionsDelegate objects from six providers: the CompositeKnot<State>, the
 * CreateRideAction, SaveDefaultPassengerAction and FormatBookingTimeAction actions, an EventQueue
 * of Destination for navigation, and an EventQueue of TextRef for snackbars. get() resolves all
 * six in that order and passes them to newInstance, which calls the constructor in the same order.
 * create and the public constructor take the providers in that order too.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.actions.CreateRideAction;
import com.dormeria.feature.ride.creation.actions.FormatBookingTimeAction;
import com.dormeria.feature.ride.creation.actions.SaveDefaultPassengerAction;
import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.navigator.destination.Destination;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultOptionsDelegate_Factory implements Factory<DefaultOptionsDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<CreateRideAction> createRideActionProvider;

  private final Provider<SaveDefaultPassengerAction> saveDefaultPassengerActionProvider;

  private final Provider<FormatBookingTimeAction> formatBookingTimeActionProvider;

  /**
   * The two event queue providers differ only in their type argument, Destination versus TextRef.
   * Because the generic types differ, passing them in the wrong order fails to compile.
   */
  private final Provider<EventQueue<Destination>> navigationEventsProvider;

  private final Provider<EventQueue<TextRef>> snackbarEventQueueProvider;

  /**
   * Stores the providers without resolving them. Dependencies are built only when get() runs.
   */
  public DefaultOptionsDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<CreateRideAction> createRideActionProvider,
      Provider<SaveDefaultPassengerAction> saveDefaultPassengerActionProvider,
      Provider<FormatBookingTimeAction> formatBookingTimeActionProvider,
      Provider<EventQueue<Destination>> navigationEventsProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider) {
    this.knotProvider = knotProvider;
    this.createRideActionProvider = createRideActionProvider;
    this.saveDefaultPassengerActionProvider = saveDefaultPassengerActionProvider;
    this.formatBookingTimeActionProvider = formatBookingTimeActionProvider;
    this.navigationEventsProvider = navigationEventsProvider;
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
  }

  @Override
  public DefaultOptionsDelegate get() {
    // Makes six provider requests per call, left to right, and returns a new delegate each time.
    return newInstance(knotProvider.get(), createRideActionProvider.get(), saveDefaultPassengerActionProvider.get(), formatBookingTimeActionProvider.get(), navigationEventsProvider.get(), snackbarEventQueueProvider.get());
  }

  public static DefaultOptionsDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<CreateRideAction> createRideActionProvider,
      Provider<SaveDefaultPassengerAction> saveDefaultPassengerActionProvider,
      Provider<FormatBookingTimeAction> formatBookingTimeActionProvider,
      Provider<EventQueue<Destination>> navigationEventsProvider,
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider) {
    return new DefaultOptionsDelegate_Factory(knotProvider, createRideActionProvider, saveDefaultPassengerActionProvider, formatBookingTimeActionProvider, navigationEventsProvider, snackbarEventQueueProvider);
  }

  /**
   * Builds the delegate directly from ready instances, with no providers. The order is the knot,
   * the three actions, the navigation queue, then the snackbar queue.
   */
  public static DefaultOptionsDelegate newInstance(CompositeKnot<State> knot,
      CreateRideAction createRideAction,
      SaveDefaultPassengerAction saveDefaultPassengerAction,
      FormatBookingTimeAction formatBookingTimeAction,
      EventQueue<Destination> navigationEvents, EventQueue<TextRef> snackbarEventQueue) {
    return new DefaultOptionsDelegate(knot, createRideAction, saveDefaultPassengerAction, formatBookingTimeAction, navigationEvents, snackbarEventQueue);
  }
}
