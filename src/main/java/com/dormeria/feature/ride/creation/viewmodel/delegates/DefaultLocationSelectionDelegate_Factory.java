/*
 * Builds DefaultLocationSelectionDelegate objects from two providers: the CompositeKnot<State> and
 * an AreaContainsPointAction. get() resolves both and passes them through newInstance to the
 * constructor. create mirrors the constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction;
import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultLocationSelectionDelegate_Factory implements Factory<DefaultLocationSelectionDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  /**
   * Provides the AreaContainsPointAction handed to the delegate as its second constructor
   * argument.
   */
  private final Provider<AreaContainsPointAction> areaContainsPointActionProvider;

  public DefaultLocationSelectionDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<AreaContainsPointAction> areaContainsPointActionProvider) {
    this.knotProvider = knotProvider;
    this.areaContainsPointActionProvider = areaContainsPointActionProvider;
  }

  @Override
  public DefaultLocationSelectionDelegate get() {
    // Resolves the knot first and the action second. Both are fetched on every call, so each call
    // builds a new delegate with the provider's current values.
    return newInstance(knotProvider.get(), areaContainsPointActionProvider.get());
  }

  public static DefaultLocationSelectionDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<AreaContainsPointAction> areaContainsPointActionProvider) {
    return new DefaultLocationSelectionDelegate_Factory(knotProvider, areaContainsPointActionProvider);
  }

  public static DefaultLocationSelectionDelegate newInstance(CompositeKnot<State> knot,
      AreaContainsPointAction areaContainsPointAction) {
    return new DefaultLocationSelectionDelegate(knot, areaContainsPointAction);
  }
}
