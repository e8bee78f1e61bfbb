/*
 * Builds DefaultUserLocationDelegate objects from the State CompositeKnot and a
 * GetUserLocationAction, both read from providers stored in final fields. Each get() resolves the
 * two providers in order and passes the values to newInstance, which calls the delegate
 * constructor. create wraps this class's constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.actions.GetUserLocationAction;
import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultUserLocationDelegate_Factory implements Factory<DefaultUserLocationDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<GetUserLocationAction> getUserLocationActionProvider;

  public DefaultUserLocationDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<GetUserLocationAction> getUserLocationActionProvider) {
    this.knotProvider = knotProvider;
    this.getUserLocationActionProvider = getUserLocationActionProvider;
  }

  @Override
  public DefaultUserLocationDelegate get() {
    // Each call creates a new delegate. If either provider throws, the exception propagates and
    // nothing is constructed.
    return newInstance(knotProvider.get(), getUserLocationActionProvider.get());
  }

  public static DefaultUserLocationDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<GetUserLocationAction> getUserLocationActionProvider) {
    return new DefaultUserLocationDelegate_Factory(knotProvider, getUserLocationActionProvider);
  }

  public static DefaultUserLocationDelegate newInstance(CompositeKnot<State> knot,
      GetUserLocationAction getUserLocationAction) {
    return new DefaultUserLocationDelegate(knot, getUserLocationAction);
  }
}
