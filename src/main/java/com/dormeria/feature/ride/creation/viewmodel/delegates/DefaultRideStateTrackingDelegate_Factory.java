/*
 * Creates DefaultRideStateTrackingDelegate objects around a CompositeKnot of State taken from a
 * single provider. get() fetches the knot each time and passes construction to newInstance, while
 * create wraps this class's constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultRideStateTrackingDelegate_Factory implements Factory<DefaultRideStateTrackingDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  public DefaultRideStateTrackingDelegate_Factory(Provider<CompositeKnot<State>> knotProvider) {
    this.knotProvider = knotProvider;
  }

  @Override
  public DefaultRideStateTrackingDelegate get() {
    // Whether each delegate gets the same knot depends on how the provider is scoped, because this
    // method caches neither the knot nor the delegate.
    return newInstance(knotProvider.get());
  }

  public static DefaultRideStateTrackingDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider) {
    return new DefaultRideStateTrackingDelegate_Factory(knotProvider);
  }

  public static DefaultRideStateTrackingDelegate newInstance(CompositeKnot<State> knot) {
    return new DefaultRideStateTrackingDelegate(knot);
  }
}
