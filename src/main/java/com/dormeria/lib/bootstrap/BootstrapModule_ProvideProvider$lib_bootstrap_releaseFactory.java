/*
 * Exposes BootstrapModule's provider method as a Factory of ApiProvider. get() delegates on each
 * call to the static helper, which calls the module and rejects null. The module instance is fixed
 * at construction.
 */
package com.dormeria.lib.bootstrap;

import com.dormeria.api.models.ApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootstrapModule_ProvideProvider$lib_bootstrap_releaseFactory implements Factory<ApiProvider> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideProvider$lib_bootstrap_releaseFactory(BootstrapModule module) {
    this.module = module;
  }

  @Override
  public ApiProvider get() {
    return provideProvider$lib_bootstrap_release(module);
  }

  public static BootstrapModule_ProvideProvider$lib_bootstrap_releaseFactory create(
      BootstrapModule module) {
    return new BootstrapModule_ProvideProvider$lib_bootstrap_releaseFactory(module);
  }

  public static ApiProvider provideProvider$lib_bootstrap_release(BootstrapModule instance) {
    // The null check turns a module returning null into an immediate NullPointerException that
    // names this provides method.
    return Preconditions.checkNotNullFromProvides(instance.provideProvider$lib_bootstrap_release());
  }
}
