/*
 * Produces LocationPermissionRepository from PermissionModule by combining a PermissionChecker and
 * SharedPreferences. get() asks the checker provider first and the preferences provider second,
 * then passes both, with the module, to the static provide method, which calls the module and
 * null-checks the result. The static method lets a caller that already holds both dependencies
 * skip the providers.
 */
package com.dormeria.plugins.permission;

import android.content.SharedPreferences;

import com.dormeria.plugins.permission.location.LocationPermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionModule_ProvideLocationPermissionRepositoryFactory implements Factory<LocationPermissionRepository> {
  private final PermissionModule module;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PermissionModule_ProvideLocationPermissionRepositoryFactory(PermissionModule module,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocationPermissionRepository get() {
    // If either provider throws, the module method is never called; both dependencies are resolved
    // anew on each get().
    return provideLocationPermissionRepository(module, permissionCheckerProvider.get(), sharedPreferencesProvider.get());
  }

  public static PermissionModule_ProvideLocationPermissionRepositoryFactory create(
      PermissionModule module, Provider<PermissionChecker> permissionCheckerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PermissionModule_ProvideLocationPermissionRepositoryFactory(module, permissionCheckerProvider, sharedPreferencesProvider);
  }

  public static LocationPermissionRepository provideLocationPermissionRepository(
      PermissionModule instance, PermissionChecker permissionChecker,
      SharedPreferences sharedPreferences) {
    // NullPointerException here when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPermissionRepository(permissionChecker, sharedPreferences));
  }
}
