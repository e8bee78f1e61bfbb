/*
 * Builds DefaultMapDelegate objects from a Provider of CompositeKnot<State>. Each get() resolves
 * the knot and passes it through newInstance to the constructor. create is the static way to build
 * the factory.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultMapDelegate_Factory implements Factory<DefaultMapDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  public DefaultMapDelegate_Factory(Provider<CompositeKnot<State>> knotProvider) {
    this.knotProvider = knotProvider;
  }

  @Override
  public DefaultMapDelegate get() {
    return newInstance(knotProvider.get());
  }

  public static DefaultMapDelegate_Factory create(Provider<CompositeKnot<State>> knotProvider) {
    return new DefaultMapDelegate_Factory(knotProvider);
  }

  public static DefaultMapDelegate newInstance(CompositeKnot<State> knot) {
    return new DefaultMapDelegate(knot);
  }
}
