/*
 * Exposes the station held by a StationModule as a Dagger Factory, asking the module again on each
 * get.
 */
package com.dormeria.ui.screens.ride.station.details;

import com.dormeria.api.models.ApiStation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationModule_ProvideStationFactory implements Factory<ApiStation> {
  private final StationModule module;

  public StationModule_ProvideStationFactory(StationModule module) {
    this.module = module;
  }

  @Override
  public ApiStation get() {
    return provideStation(module);
  }

  public static StationModule_ProvideStationFactory create(StationModule module) {
    return new StationModule_ProvideStationFactory(module);
  }

  /**
   * If the module's provideStation returns null, this throws, so consumers never receive a null
   * station.
   */
  public static ApiStation provideStation(StationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStation());
  }
}
