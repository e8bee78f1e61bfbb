/*
 * Assembles DefaultTicketReminderDelegate objects from five providers. They supply the State
 * CompositeKnot, an action deciding whether a ticket reminder should show, a
 * SetTicketReminderSeenAction, a queue of DialogData carrying DialogEvent, and an RxJava
 * CompositeDisposable. The constructor only stores the providers, so nothing is resolved before
 * get() runs. Each get() resolves all five in field order and hands them to newInstance, which
 * passes them by position to the delegate constructor. create is a static wrapper around this
 * class's constructor, for callers that hold only providers.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.DialogData;
import com.dormeria.feature.ride.creation.DialogEvent;
import com.dormeria.feature.ride.creation.actions.SetTicketReminderSeenAction;
import com.dormeria.feature.ride.creation.actions.ShouldShowTicketReminderAction;
import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.lib.event.EventQueue;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DefaultTicketReminderDelegate_Factory implements Factory<DefaultTicketReminderDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<ShouldShowTicketReminderAction> shouldShowTicketReminderActionProvider;

  /**
   * This provider supplies the SetTicketReminderSeenAction, which goes third into the delegate
   * constructor. The field keeps the same name in the constructor, create and newInstance.
   */
  private final Provider<SetTicketReminderSeenAction> setTicketReminderAcknowledgedActionProvider;

  private final Provider<EventQueue<DialogData<DialogEvent>>> dialogEventsProvider;

  /**
   * The CompositeDisposable comes from a provider like every other dependency. Whether delegates
   * share one container therefore depends on that binding, not on this class.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  public DefaultTicketReminderDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<ShouldShowTicketReminderAction> shouldShowTicketReminderActionProvider,
      Provider<SetTicketReminderSeenAction> setTicketReminderAcknowledgedActionProvider,
      Provider<EventQueue<DialogData<DialogEvent>>> dialogEventsProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.knotProvider = knotProvider;
    this.shouldShowTicketReminderActionProvider = shouldShowTicketReminderActionProvider;
    this.setTicketReminderAcknowledgedActionProvider = setTicketReminderAcknowledgedActionProvider;
    this.dialogEventsProvider = dialogEventsProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public DefaultTicketReminderDelegate get() {
    // Each call makes five provider lookups, left to right. If any of them throws, the exception
    // propagates and no delegate is built.
    return newInstance(knotProvider.get(), shouldShowTicketReminderActionProvider.get(), setTicketReminderAcknowledgedActionProvider.get(), dialogEventsProvider.get(), disposablesProvider.get());
  }

  public static DefaultTicketReminderDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<ShouldShowTicketReminderAction> shouldShowTicketReminderActionProvider,
      Provider<SetTicketReminderSeenAction> setTicketReminderAcknowledgedActionProvider,
      Provider<EventQueue<DialogData<DialogEvent>>> dialogEventsProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new DefaultTicketReminderDelegate_Factory(knotProvider, shouldShowTicketReminderActionProvider, setTicketReminderAcknowledgedActionProvider, dialogEventsProvider, disposablesProvider);
  }

  /**
   * Every parameter has a distinct type, so reordering arguments at a call site fails to compile
   * rather than silently miswiring the dialog queue, disposables or actions.
   */
  public static DefaultTicketReminderDelegate newInstance(CompositeKnot<State> knot,
      ShouldShowTicketReminderAction shouldShowTicketReminderAction,
      SetTicketReminderSeenAction setTicketReminderAcknowledgedAction,
      EventQueue<DialogData<DialogEvent>> dialogEvents, CompositeDisposable disposables) {
    return new DefaultTicketReminderDelegate(knot, shouldShowTicketReminderAction, setTicketReminderAcknowledgedAction, dialogEvents, disposables);
  }
}
