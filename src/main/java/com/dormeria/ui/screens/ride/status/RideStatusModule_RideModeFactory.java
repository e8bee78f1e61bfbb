/*
 * Supplies the RideMode binding by calling the module's rideMode on every get. The result goes
 * through checkNotNullFromProvides, so a module that returns null raises a NullPointerException
 * before the mode reaches anything that depends on it.
 */
package com.dormeria.ui.screens.ride.status;

import com.dormeria.ui.screens.ride.status.model.RideMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideStatusModule_RideModeFactory implements Factory<RideMode> {
  private final RideStatusModule module;

  public RideStatusModule_RideModeFactory(RideStatusModule module) {
    this.module = module;
  }

  @Override
  public RideMode get() {
    return rideMode(module);
  }

  public static RideStatusModule_RideModeFactory create(RideStatusModule module) {
    return new RideStatusModule_RideModeFactory(module);
  }

  public static RideMode rideMode(RideStatusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rideMode());
  }
}
