/*
 * Supplies DefaultTimeSelectionDelegate objects built from the State CompositeKnot and a
 * ConfigureTimePickerAction, each held behind a provider. get() resolves both on every call and
 * forwards them to newInstance, which invokes the delegate constructor. create wraps this class's
 * constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.actions.ConfigureTimePickerAction;
import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultTimeSelectionDelegate_Factory implements Factory<DefaultTimeSelectionDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<ConfigureTimePickerAction> configureTimePickerActionProvider;

  /**
   * The constructor only stores the providers, so no dependency is resolved or checked until get()
   * is called.
   */
  public DefaultTimeSelectionDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<ConfigureTimePickerAction> configureTimePickerActionProvider) {
    this.knotProvider = knotProvider;
    this.configureTimePickerActionProvider = configureTimePickerActionProvider;
  }

  @Override
  public DefaultTimeSelectionDelegate get() {
    // The knot is resolved first, then the time-picker action, and no result is cached between
    // calls.
    return newInstance(knotProvider.get(), configureTimePickerActionProvider.get());
  }

  public static DefaultTimeSelectionDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<ConfigureTimePickerAction> configureTimePickerActionProvider) {
    return new DefaultTimeSelectionDelegate_Factory(knotProvider, configureTimePickerActionProvider);
  }

  public static DefaultTimeSelectionDelegate newInstance(CompositeKnot<State> knot,
      ConfigureTimePickerAction configureTimePickerAction) {
    return new DefaultTimeSelectionDelegate(knot, configureTimePickerAction);
  }
}
