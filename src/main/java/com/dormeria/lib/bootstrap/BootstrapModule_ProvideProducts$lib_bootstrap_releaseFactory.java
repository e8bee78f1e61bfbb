/*
 * Exposes BootstrapModule's products method as a Factory of a List of ApiProduct. Each get() calls
 * the module through the static helper and rejects a null list. Successive calls are not cached.
 */
package com.dormeria.lib.bootstrap;

import com.dormeria.api.models.ApiProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class BootstrapModule_ProvideProducts$lib_bootstrap_releaseFactory implements Factory<List<ApiProduct>> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideProducts$lib_bootstrap_releaseFactory(BootstrapModule module) {
    this.module = module;
  }

  @Override
  public List<ApiProduct> get() {
    return provideProducts$lib_bootstrap_release(module);
  }

  public static BootstrapModule_ProvideProducts$lib_bootstrap_releaseFactory create(
      BootstrapModule module) {
    return new BootstrapModule_ProvideProducts$lib_bootstrap_releaseFactory(module);
  }

  public static List<ApiProduct> provideProducts$lib_bootstrap_release(BootstrapModule instance) {
    // Only null is rejected here: an empty list passes through unchanged, so consumers must handle
    // zero products themselves.
    return Preconditions.checkNotNullFromProvides(instance.provideProducts$lib_bootstrap_release());
  }
}
