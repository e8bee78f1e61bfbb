/*
 * Builds DefaultPaymentMethodReminderDelegate objects from five providers: the
 * CompositeKnot<State>, a ShouldShowPaymentMethodReminderAction, an EventQueue of Destination for
 * navigation, an EventQueue of DialogData<DialogEvent> for dialogs, and a CompositeDisposable.
 * get() resolves them in that order and hands them to newInstance, which calls the constructor.
 * create and the constructor take the providers in that order as well.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.DialogData;
import com.dormeria.feature.ride.creation.DialogEvent;
import com.dormeria.feature.ride.creation.actions.ShouldShowPaymentMethodReminderAction;
import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.navigator.destination.Destination;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DefaultPaymentMethodReminderDelegate_Factory implements Factory<DefaultPaymentMethodReminderDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<ShouldShowPaymentMethodReminderAction> shouldShowPaymentMethodReminderActionProvider;

  /**
   * This provider and the next both supply EventQueue values, but with different type arguments.
   * The compiler therefore rejects a swap of the navigation and dialog queues in any of the
   * argument lists.
   */
  private final Provider<EventQueue<Destination>> navigationEventsProvider;

  private final Provider<EventQueue<DialogData<DialogEvent>>> dialogEventsProvider;

  /**
   * Supplies the CompositeDisposable passed last to the delegate. Disposing it disposes every
   * subscription added to it, so the provider sets whose lifetime it follows.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  public DefaultPaymentMethodReminderDelegate_Factory(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<ShouldShowPaymentMethodReminderAction> shouldShowPaymentMethodReminderActionProvider,
      Provider<EventQueue<Destination>> navigationEventsProvider,
      Provider<EventQueue<DialogData<DialogEvent>>> dialogEventsProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.knotProvider = knotProvider;
    this.shouldShowPaymentMethodReminderActionProvider = shouldShowPaymentMethodReminderActionProvider;
    this.navigationEventsProvider = navigationEventsProvider;
    this.dialogEventsProvider = dialogEventsProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public DefaultPaymentMethodReminderDelegate get() {
    // Resolves all five providers on each call and builds a new delegate. Nothing is cached in
    // this factory.
    return newInstance(knotProvider.get(), shouldShowPaymentMethodReminderActionProvider.get(), navigationEventsProvider.get(), dialogEventsProvider.get(), disposablesProvider.get());
  }

  public static DefaultPaymentMethodReminderDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<ShouldShowPaymentMethodReminderAction> shouldShowPaymentMethodReminderActionProvider,
      Provider<EventQueue<Destination>> navigationEventsProvider,
      Provider<EventQueue<DialogData<DialogEvent>>> dialogEventsProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new DefaultPaymentMethodReminderDelegate_Factory(knotProvider, shouldShowPaymentMethodReminderActionProvider, navigationEventsProvider, dialogEventsProvider, disposablesProvider);
  }

  /**
   * Direct construction path for callers that already hold the five dependencies, in the same
   * order that get() uses.
   */
  public static DefaultPaymentMethodReminderDelegate newInstance(CompositeKnot<State> knot,
      ShouldShowPaymentMethodReminderAction shouldShowPaymentMethodReminderAction,
      EventQueue<Destination> navigationEvents,
      EventQueue<DialogData<DialogEvent>> dialogEvents, CompositeDisposable disposables) {
    return new DefaultPaymentMethodReminderDelegate(knot, shouldShowPaymentMethodReminderAction, navigationEvents, dialogEvents, disposables);
  }
}
