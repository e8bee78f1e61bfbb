/*
 * Exposes BootstrapModule's bootstrap method as a Factory of ApiBootstrap. get() calls the module
 * method on every request through the static helper, which rejects a null result. The factory adds
 * no caching of its own.
 */
package com.dormeria.lib.bootstrap;

import com.dormeria.api.models.ApiBootstrap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootstrapModule_ProvideBootstrap$lib_bootstrap_releaseFactory implements Factory<ApiBootstrap> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideBootstrap$lib_bootstrap_releaseFactory(BootstrapModule module) {
    this.module = module;
  }

  @Override
  public ApiBootstrap get() {
    return provideBootstrap$lib_bootstrap_release(module);
  }

  public static BootstrapModule_ProvideBootstrap$lib_bootstrap_releaseFactory create(
      BootstrapModule module) {
    return new BootstrapModule_ProvideBootstrap$lib_bootstrap_releaseFactory(module);
  }

  public static ApiBootstrap provideBootstrap$lib_bootstrap_release(BootstrapModule instance) {
    // checkNotNullFromProvides throws a NullPointerException naming the provides method if the
    // module returns null, so consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideBootstrap$lib_bootstrap_release());
  }
}
