/*
 * Supplies PermissionRationaleSuppression from PermissionModule, built on a
 * LocationPermissionRepository. The flow is get() to the static provide method to the module: the
 * factory resolves the repository from its provider on each call, the module builds the
 * suppression, and a null check guards the result. create mirrors the constructor and only stores
 * its arguments.
 */
package com.dormeria.plugins.permission;

import com.dormeria.plugins.permission.location.LocationPermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionModule_ProvidePermissionRationaleSuppressionFactory implements Factory<PermissionRationaleSuppression> {
  private final PermissionModule module;

  private final Provider<LocationPermissionRepository> locationPermissionRepositoryProvider;

  public PermissionModule_ProvidePermissionRationaleSuppressionFactory(PermissionModule module,
      Provider<LocationPermissionRepository> locationPermissionRepositoryProvider) {
    this.module = module;
    this.locationPermissionRepositoryProvider = locationPermissionRepositoryProvider;
  }

  @Override
  public PermissionRationaleSuppression get() {
    return providePermissionRationaleSuppression(module, locationPermissionRepositoryProvider.get());
  }

  public static PermissionModule_ProvidePermissionRationaleSuppressionFactory create(
      PermissionModule module,
      Provider<LocationPermissionRepository> locationPermissionRepositoryProvider) {
    return new PermissionModule_ProvidePermissionRationaleSuppressionFactory(module, locationPermissionRepositoryProvider);
  }

  public static PermissionRationaleSuppression providePermissionRationaleSuppression(
      PermissionModule instance, LocationPermissionRepository locationPermissionRepository) {
    // A null return from the module method surfaces here as NullPointerException, not at the point
    // where the suppression is first used.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionRationaleSuppression(locationPermissionRepository));
  }
}
