/*
 * Produces DefaultSelectDelegate objects wired to the CompositeKnot over Searching state, a
 * place-resolving action and an EventQueue of TextRef messages. The providers are held until get()
 * is called, and each is then asked once for every delegate built.
 */
package com.dormeria.feature.ride.creation.search.delegates;

import com.dormeria.feature.ride.creation.search.Searching;
import com.dormeria.feature.ride.creation.search.actions.ResolvePlaceAction;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultSelectDelegate_Factory implements Factory<DefaultSelectDelegate> {
  private final Provider<CompositeKnot<Searching>> knotProvider;

  private final Provider<ResolvePlaceAction> resolvePlaceActionProvider;

  /**
   * The name says snackbar events, while KnotModule supplies the same EventQueue<TextRef> type as
   * its error events. Which queue actually arrives depends on the binding, not on this class.
   */
  private final Provider<EventQueue<TextRef>> snackbarEventsProvider;

  public DefaultSelectDelegate_Factory(Provider<CompositeKnot<Searching>> knotProvider,
      Provider<ResolvePlaceAction> resolvePlaceActionProvider,
      Provider<EventQueue<TextRef>> snackbarEventsProvider) {
    this.knotProvider = knotProvider;
    this.resolvePlaceActionProvider = resolvePlaceActionProvider;
    this.snackbarEventsProvider = snackbarEventsProvider;
  }

  /**
   * Builds a new delegate on every call after resolving the knot, the action and the event queue,
   * in that order.
   */
  @Override
  public DefaultSelectDelegate get() {
    return newInstance(knotProvider.get(), resolvePlaceActionProvider.get(),
        snackbarEventsProvider.get());
  }

  public static DefaultSelectDelegate_Factory create(Provider<CompositeKnot<Searching>> knotProvider,
      Provider<ResolvePlaceAction> resolvePlaceActionProvider,
      Provider<EventQueue<TextRef>> snackbarEventsProvider) {
    return new DefaultSelectDelegate_Factory(knotProvider, resolvePlaceActionProvider,
        snackbarEventsProvider);
  }

  /**
   * Constructs directly from a knot, action and queue already in hand, in the constructor's order.
   */
  public static DefaultSelectDelegate newInstance(CompositeKnot<Searching> knot,
      ResolvePlaceAction resolvePlaceAction, EventQueue<TextRef> snackbarEvents) {
    return new DefaultSelectDelegate(knot, resolvePlaceAction, snackbarEvents);
  }
}
