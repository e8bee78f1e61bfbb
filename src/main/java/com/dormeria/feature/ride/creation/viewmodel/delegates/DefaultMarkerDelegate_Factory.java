/*
 * Builds DefaultMarkerDelegate objects from two providers, the CompositeKnot<State> and an
 * AreaContainsPointAction. get() resolves both and hands them to newInstance, which calls the
 * constructor. Its dependencies have the same types as those of
 * DefaultLocationSelectionDelegate_Factory.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction;
import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultMarkerDelegate_Factory implements Factory<DefaultMarkerDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  /**
   * Holds the provider for the AreaContainsPointAction that becomes the delegate's second
   * constructor argument.
   */
  private final Provider<AreaContainsPointAction> areaContainsPointActionProvider;

  public DefaultMarkerDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<AreaContainsPointAction> areaContainsPointActionProvider) {
    this.knotProvider = knotProvider;
    this.areaContainsPointActionProvider = areaContainsPointActionProvider;
  }

  @Override
  public DefaultMarkerDelegate get() {
    // Resolves the knot first and the action second, then builds a new delegate. Nothing is cached
    // between calls.
    return newInstance(knotProvider.get(), areaContainsPointActionProvider.get());
  }

  public static DefaultMarkerDelegate_Factory create(Provider<CompositeKnot<State>> knotProvider,
      Provider<AreaContainsPointAction> areaContainsPointActionProvider) {
    return new DefaultMarkerDelegate_Factory(knotProvider, areaContainsPointActionProvider);
  }

  public static DefaultMarkerDelegate newInstance(CompositeKnot<State> knot,
      AreaContainsPointAction areaContainsPointAction) {
    return new DefaultMarkerDelegate(knot, areaContainsPointAction);
  }
}
