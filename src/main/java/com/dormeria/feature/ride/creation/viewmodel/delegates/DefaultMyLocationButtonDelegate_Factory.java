/*
 * Builds DefaultMyLocationButtonDelegate objects from a Provider of CompositeKnot<State>. get()
 * resolves the knot on each call and passes it through newInstance to the constructor. create and
 * the constructor build the same factory.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultMyLocationButtonDelegate_Factory implements Factory<DefaultMyLocationButtonDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  public DefaultMyLocationButtonDelegate_Factory(Provider<CompositeKnot<State>> knotProvider) {
    this.knotProvider = knotProvider;
  }

  @Override
  public DefaultMyLocationButtonDelegate get() {
    // Resolves the knot only at this point, so each call yields a new delegate bound to whatever
    // knot the provider returns.
    return newInstance(knotProvider.get());
  }

  public static DefaultMyLocationButtonDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider) {
    return new DefaultMyLocationButtonDelegate_Factory(knotProvider);
  }

  public static DefaultMyLocationButtonDelegate newInstance(CompositeKnot<State> knot) {
    return new DefaultMyLocationButtonDelegate(knot);
  }
}
