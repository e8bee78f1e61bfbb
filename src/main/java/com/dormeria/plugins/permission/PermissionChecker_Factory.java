/*
 * Builds PermissionChecker instances for Dagger from a Context and a permission name string, each
 * taken from its own provider when get() runs.
 */
package com.dormeria.plugins.permission;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionChecker_Factory implements Factory<PermissionChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<String> manifestPermissionProvider;

  public PermissionChecker_Factory(Provider<Context> contextProvider,
      Provider<String> manifestPermissionProvider) {
    this.contextProvider = contextProvider;
    this.manifestPermissionProvider = manifestPermissionProvider;
  }

  @Override
  public PermissionChecker get() {
    // Arguments are evaluated left to right, so the Context provider is asked before the
    // permission string provider; each call yields a new PermissionChecker.
    return newInstance(contextProvider.get(), manifestPermissionProvider.get());
  }

  public static PermissionChecker_Factory create(Provider<Context> contextProvider,
      Provider<String> manifestPermissionProvider) {
    return new PermissionChecker_Factory(contextProvider, manifestPermissionProvider);
  }

  public static PermissionChecker newInstance(Context context, String manifestPermission) {
    return new PermissionChecker(context, manifestPermission);
  }
}
