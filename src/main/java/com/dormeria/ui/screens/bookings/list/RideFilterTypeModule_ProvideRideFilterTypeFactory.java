/*
 * Dagger factory exposing the ApiRideFilterType that a RideFilterTypeModule returns. get() and the
 * static provideRideFilterType both end in the module's provideRideFilterType. Both reject a null
 * result, so a module returning null fails at the moment the filter type is requested.
 */
package com.dormeria.ui.screens.bookings.list;

import com.dormeria.api.models.ApiRideFilterType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideFilterTypeModule_ProvideRideFilterTypeFactory implements Factory<ApiRideFilterType> {
  private final RideFilterTypeModule module;

  public RideFilterTypeModule_ProvideRideFilterTypeFactory(RideFilterTypeModule module) {
    this.module = module;
  }

  @Override
  public ApiRideFilterType get() {
    return provideRideFilterType(module);
  }

  public static RideFilterTypeModule_ProvideRideFilterTypeFactory create(
      RideFilterTypeModule module) {
    return new RideFilterTypeModule_ProvideRideFilterTypeFactory(module);
  }

  public static ApiRideFilterType provideRideFilterType(RideFilterTypeModule module) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRideFilterType());
  }
}
