/*
 * Builds DefaultBackButtonDelegate objects from a Provider of CompositeKnot<State>. Each get()
 * resolves the knot and passes it through newInstance to the constructor. create and the public
 * constructor build the same factory.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultBackButtonDelegate_Factory implements Factory<DefaultBackButtonDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  public DefaultBackButtonDelegate_Factory(Provider<CompositeKnot<State>> knotProvider) {
    this.knotProvider = knotProvider;
  }

  @Override
  public DefaultBackButtonDelegate get() {
    // Each call returns a new delegate; whether delegates share one knot depends on what the
    // provider returns.
    return newInstance(knotProvider.get());
  }

  public static DefaultBackButtonDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider) {
    return new DefaultBackButtonDelegate_Factory(knotProvider);
  }

  public static DefaultBackButtonDelegate newInstance(CompositeKnot<State> knot) {
    return new DefaultBackButtonDelegate(knot);
  }
}
