/*
 * Supplies the ride id String by reading the module on each get. A null id is rejected with a
 * NullPointerException by checkNotNullFromProvides, but an empty string passes through, because
 * only null is checked.
 */
package com.dormeria.ui.screens.ride.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideStatusModule_RideIdFactory implements Factory<String> {
  private final RideStatusModule module;

  public RideStatusModule_RideIdFactory(RideStatusModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return rideId(module);
  }

  public static RideStatusModule_RideIdFactory create(RideStatusModule module) {
    return new RideStatusModule_RideIdFactory(module);
  }

  public static String rideId(RideStatusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rideId());
  }
}
