/*
 * Exposes the ride id from a RideIdModule to Dagger as a String, reading it anew through the
 * module on each get call.
 */
package com.dormeria.ui.screens.ride.cancel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideIdModule_ProvideRideIdFactory implements Factory<String> {
  private final RideIdModule module;

  public RideIdModule_ProvideRideIdFactory(RideIdModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRideId(module);
  }

  public static RideIdModule_ProvideRideIdFactory create(RideIdModule module) {
    return new RideIdModule_ProvideRideIdFactory(module);
  }

  public static String provideRideId(RideIdModule instance) {
    // A null id from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRideId());
  }
}
