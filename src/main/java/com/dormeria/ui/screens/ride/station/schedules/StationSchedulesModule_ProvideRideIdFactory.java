/*
 * Turns the module's ride id into a Dagger Factory of String, reading the module again on each get
 * call.
 */
package com.dormeria.ui.screens.ride.station.schedules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationSchedulesModule_ProvideRideIdFactory implements Factory<String> {
  private final StationSchedulesModule module;

  public StationSchedulesModule_ProvideRideIdFactory(StationSchedulesModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRideId(module);
  }

  public static StationSchedulesModule_ProvideRideIdFactory create(StationSchedulesModule module) {
    return new StationSchedulesModule_ProvideRideIdFactory(module);
  }

  /**
   * A null from the module's provideRideId throws here instead of becoming a null ride id; any
   * non-null string is returned unchanged.
   */
  public static String provideRideId(StationSchedulesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRideId());
  }
}
