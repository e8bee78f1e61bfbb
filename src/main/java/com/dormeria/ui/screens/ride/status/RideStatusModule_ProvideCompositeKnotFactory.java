/*
 * Supplies the CompositeKnot<State> binding by asking the module to build a knot for the RideMode
 * obtained from rideModeProvider. Each get resolves the mode again and calls the module again, so
 * the knot matches whatever mode the provider returns at that moment.
 */
package com.dormeria.ui.screens.ride.status;

import com.dormeria.ui.screens.ride.status.model.RideMode;
import com.dormeria.ui.screens.ride.status.model.State;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class RideStatusModule_ProvideCompositeKnotFactory implements Factory<CompositeKnot<State>> {
  private final RideStatusModule module;

  private final Provider<RideMode> rideModeProvider;

  public RideStatusModule_ProvideCompositeKnotFactory(RideStatusModule module,
      Provider<RideMode> rideModeProvider) {
    this.module = module;
    this.rideModeProvider = rideModeProvider;
  }

  @Override
  public CompositeKnot<State> get() {
    return provideCompositeKnot(module, rideModeProvider.get());
  }

  public static RideStatusModule_ProvideCompositeKnotFactory create(RideStatusModule module,
      Provider<RideMode> rideModeProvider) {
    return new RideStatusModule_ProvideCompositeKnotFactory(module, rideModeProvider);
  }

  public static CompositeKnot<State> provideCompositeKnot(RideStatusModule instance,
      RideMode rideMode) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // knot fails here and not later inside the view model.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeKnot(rideMode));
  }
}
