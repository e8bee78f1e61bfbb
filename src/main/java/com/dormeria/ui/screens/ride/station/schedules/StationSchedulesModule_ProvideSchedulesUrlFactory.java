/*
 * Turns the module's schedules URL into a Dagger Factory of String. Each get calls the module
 * again, so a module that returns different values gives different results.
 */
package com.dormeria.ui.screens.ride.station.schedules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationSchedulesModule_ProvideSchedulesUrlFactory implements Factory<String> {
  private final StationSchedulesModule module;

  public StationSchedulesModule_ProvideSchedulesUrlFactory(StationSchedulesModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSchedulesUrl(module);
  }

  public static StationSchedulesModule_ProvideSchedulesUrlFactory create(
      StationSchedulesModule module) {
    return new StationSchedulesModule_ProvideSchedulesUrlFactory(module);
  }

  /**
   * A null URL from the module throws here, and any non-null string is passed on without checking
   * its format.
   */
  public static String provideSchedulesUrl(StationSchedulesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulesUrl());
  }
}
