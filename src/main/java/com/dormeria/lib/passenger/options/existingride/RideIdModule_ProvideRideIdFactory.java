/*
 * Supplies the ride id String by delegating each get() to the module's provideRideId method and
 * rejecting a null result.
 */
package com.dormeria.lib.passenger.options.existingride;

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
    // A null id from the module throws here, before any view model is built with it.
    return Preconditions.checkNotNullFromProvides(instance.provideRideId());
  }
}
