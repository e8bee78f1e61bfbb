/*
 * Creates DefaultSearchDelegate objects from three dependencies: the CompositeKnot over Searching
 * state, the place-search action and a Scheduler for throttling. All three come from providers
 * that are read only inside get(), so the factory itself can be built before those dependencies
 * exist.
 */
package com.dormeria.feature.ride.creation.search.delegates;

import com.dormeria.feature.ride.creation.search.Searching;
import com.dormeria.feature.ride.creation.search.actions.SearchPlacesAction;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DefaultSearchDelegate_Factory implements Factory<DefaultSearchDelegate> {
  private final Provider<CompositeKnot<Searching>> knotProvider;

  private final Provider<SearchPlacesAction> searchPlacesActionProvider;

  /**
   * The delegate's throttling runs on whatever Scheduler this provider supplies, and that choice
   * is made outside this class.
   */
  private final Provider<Scheduler> throttleSchedulerProvider;

  public DefaultSearchDelegate_Factory(Provider<CompositeKnot<Searching>> knotProvider,
      Provider<SearchPlacesAction> searchPlacesActionProvider,
      Provider<Scheduler> throttleSchedulerProvider) {
    this.knotProvider = knotProvider;
    this.searchPlacesActionProvider = searchPlacesActionProvider;
    this.throttleSchedulerProvider = throttleSchedulerProvider;
  }

  /**
   * Resolves the knot, the search action and the scheduler in that order, and returns a new
   * delegate per call.
   */
  @Override
  public DefaultSearchDelegate get() {
    return newInstance(knotProvider.get(), searchPlacesActionProvider.get(),
        throttleSchedulerProvider.get());
  }

  public static DefaultSearchDelegate_Factory create(Provider<CompositeKnot<Searching>> knotProvider,
      Provider<SearchPlacesAction> searchPlacesActionProvider,
      Provider<Scheduler> throttleSchedulerProvider) {
    return new DefaultSearchDelegate_Factory(knotProvider, searchPlacesActionProvider,
        throttleSchedulerProvider);
  }

  /**
   * The order here must match the delegate's constructor: knot, action, scheduler.
   */
  public static DefaultSearchDelegate newInstance(CompositeKnot<Searching> knot,
      SearchPlacesAction searchPlacesAction, Scheduler throttleScheduler) {
    return new DefaultSearchDelegate(knot, searchPlacesAction, throttleScheduler);
  }
}
