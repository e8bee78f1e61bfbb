/*
 * Maps a LocationPermissionRepository to the general PermissionRepository type through
 * PermissionModule, as a Dagger Factory. Each get() resolves the location repository from its
 * provider and passes it, with the module, to the static provide method, which null-checks what
 * the module returns.
 */
package com.dormeria.plugins.permission;

import com.dormeria.plugins.permission.location.LocationPermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionModule_ProvidePermissionRepositoryFactory implements Factory<PermissionRepository> {
  private final PermissionModule module;

  /**
   * Not read at construction; resolution waits until get(), so building this factory does not
   * build the location repository.
   */
  private final Provider<LocationPermissionRepository> locationPermissionRepositoryProvider;

  public PermissionModule_ProvidePermissionRepositoryFactory(PermissionModule module,
      Provider<LocationPermissionRepository> locationPermissionRepositoryProvider) {
    this.module = module;
    this.locationPermissionRepositoryProvider = locationPermissionRepositoryProvider;
  }

  @Override
  public PermissionRepository get() {
    return providePermissionRepository(module, locationPermissionRepositoryProvider.get());
  }

  public static PermissionModule_ProvidePermissionRepositoryFactory create(PermissionModule module,
      Provider<LocationPermissionRepository> locationPermissionRepositoryProvider) {
    return new PermissionModule_ProvidePermissionRepositoryFactory(module, locationPermissionRepositoryProvider);
  }

  public static PermissionRepository providePermissionRepository(PermissionModule instance,
      LocationPermissionRepository locationPermissionRepository) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionRepository(locationPermissionRepository));
  }
}
