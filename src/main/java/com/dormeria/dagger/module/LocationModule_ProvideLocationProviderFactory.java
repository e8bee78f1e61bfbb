/*
 * Assembles a MyLocationProvider from three inputs: a PermissionChecker, a
 * FusedLocationProviderClient and a LocationRequest. get() resolves the three Providers in that
 * order and passes the values to LocationModule.provideLocationProvider(); the static method of
 * the same name does that hand-off plus the null check for callers that already hold the values.
 * No result or dependency is stored between calls, so each get() resolves everything again.
 */
package com.dormeria.dagger.module;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.dormeria.plugins.mylocation.MyLocationProvider;
import com.dormeria.plugins.permission.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationProviderFactory implements Factory<MyLocationProvider> {
  private final LocationModule module;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Holds the Provider whose client becomes the second argument of provideLocationProvider().
   */
  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<LocationRequest> requestProvider;

  public LocationModule_ProvideLocationProviderFactory(LocationModule module,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<LocationRequest> requestProvider) {
    this.module = module;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.locationProvider = locationProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public MyLocationProvider get() {
    // All three Providers are resolved anew on every call, before the module is invoked.
    return provideLocationProvider(module, permissionCheckerProvider.get(), locationProvider.get(), requestProvider.get());
  }

  public static LocationModule_ProvideLocationProviderFactory create(LocationModule module,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<LocationRequest> requestProvider) {
    return new LocationModule_ProvideLocationProviderFactory(module, permissionCheckerProvider, locationProvider, requestProvider);
  }

  public static MyLocationProvider provideLocationProvider(LocationModule instance,
      PermissionChecker permissionChecker, FusedLocationProviderClient locationProvider,
      LocationRequest request) {
    // A null provider from the module causes an exception here instead of a null return.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationProvider(permissionChecker, locationProvider, request));
  }
}
