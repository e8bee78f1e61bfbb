/*
 * Builds DefaultServiceAreaDelegate objects from a CompositeKnot of State and a
 * ServiceAreaCreator, each held behind a provider. The providers sit in final fields set once by
 * the constructor. They are resolved on each get() call and passed by position to newInstance,
 * which calls the delegate constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.plugins.servicearea.ServiceAreaCreator;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultServiceAreaDelegate_Factory implements Factory<DefaultServiceAreaDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<ServiceAreaCreator> serviceAreaCreatorProvider;

  public DefaultServiceAreaDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<ServiceAreaCreator> serviceAreaCreatorProvider) {
    this.knotProvider = knotProvider;
    this.serviceAreaCreatorProvider = serviceAreaCreatorProvider;
  }

  @Override
  public DefaultServiceAreaDelegate get() {
    // The knot is fetched before the ServiceAreaCreator, and a fresh delegate is returned on each
    // call.
    return newInstance(knotProvider.get(), serviceAreaCreatorProvider.get());
  }

  public static DefaultServiceAreaDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<ServiceAreaCreator> serviceAreaCreatorProvider) {
    return new DefaultServiceAreaDelegate_Factory(knotProvider, serviceAreaCreatorProvider);
  }

  /**
   * This method can be used directly when both dependencies are already at hand, bypassing the
   * providers.
   */
  public static DefaultServiceAreaDelegate newInstance(CompositeKnot<State> knot,
      ServiceAreaCreator serviceAreaCreator) {
    return new DefaultServiceAreaDelegate(knot, serviceAreaCreator);
  }
}
