/*
 * Turns PermissionModule's location requester method into a Dagger Factory for PermissionRequester
 * that takes the general PermissionRepository, not the location-specific one. The repository is
 * resolved from its provider on each get() and handed, with the module, to the static provide
 * method.
 */
package com.dormeria.plugins.permission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionModule_ProvideLocationPermissionRequesterFactory implements Factory<PermissionRequester> {
  private final PermissionModule module;

  private final Provider<PermissionRepository> permissionRepositoryProvider;

  public PermissionModule_ProvideLocationPermissionRequesterFactory(PermissionModule module,
      Provider<PermissionRepository> permissionRepositoryProvider) {
    this.module = module;
    this.permissionRepositoryProvider = permissionRepositoryProvider;
  }

  @Override
  public PermissionRequester get() {
    return provideLocationPermissionRequester(module, permissionRepositoryProvider.get());
  }

  public static PermissionModule_ProvideLocationPermissionRequesterFactory create(
      PermissionModule module, Provider<PermissionRepository> permissionRepositoryProvider) {
    return new PermissionModule_ProvideLocationPermissionRequesterFactory(module, permissionRepositoryProvider);
  }

  public static PermissionRequester provideLocationPermissionRequester(PermissionModule instance,
      PermissionRepository permissionRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // returned requester is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPermissionRequester(permissionRepository));
  }
}
