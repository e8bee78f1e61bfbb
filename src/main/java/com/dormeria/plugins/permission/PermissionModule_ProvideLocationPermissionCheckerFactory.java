/*
 * Serves the location PermissionChecker from PermissionModule through Dagger's Factory interface.
 * Only the Context comes from a provider; the module is held directly, and every get() runs the
 * module method again with a newly requested Context.
 */
package com.dormeria.plugins.permission;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionModule_ProvideLocationPermissionCheckerFactory implements Factory<PermissionChecker> {
  private final PermissionModule module;

  private final Provider<Context> contextProvider;

  public PermissionModule_ProvideLocationPermissionCheckerFactory(PermissionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionChecker get() {
    return provideLocationPermissionChecker(module, contextProvider.get());
  }

  public static PermissionModule_ProvideLocationPermissionCheckerFactory create(
      PermissionModule module, Provider<Context> contextProvider) {
    return new PermissionModule_ProvideLocationPermissionCheckerFactory(module, contextProvider);
  }

  public static PermissionChecker provideLocationPermissionChecker(PermissionModule instance,
      Context context) {
    // A null checker from the module fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPermissionChecker(context));
  }
}
