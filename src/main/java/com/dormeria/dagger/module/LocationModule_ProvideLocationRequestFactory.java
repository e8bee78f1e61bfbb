/*
 * Supplies a LocationRequest, the type that LocationModule_ProvideLocationProviderFactory
 * consumes, by calling LocationModule.provideLocationRequest(), which takes no inputs.
 */
package com.dormeria.dagger.module;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLocationRequestFactory implements Factory<LocationRequest> {
  private final LocationModule module;

  public LocationModule_ProvideLocationRequestFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideLocationRequest(module);
  }

  public static LocationModule_ProvideLocationRequestFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationRequestFactory(module);
  }

  /**
   * A null from the module is turned into an exception rather than returned.
   */
  public static LocationRequest provideLocationRequest(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRequest());
  }
}
