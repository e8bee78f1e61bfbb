/*
 * Exposes BootstrapModule's client-info method as a Factory of ApiClientInfo. Each get() routes
 * through the static helper, which invokes the module and refuses a null result. Repeated calls
 * reach the module again every time.
 */
package com.dormeria.lib.bootstrap;

import com.dormeria.api.models.ApiClientInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootstrapModule_ProvideClientInfo$lib_bootstrap_releaseFactory implements Factory<ApiClientInfo> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideClientInfo$lib_bootstrap_releaseFactory(BootstrapModule module) {
    this.module = module;
  }

  @Override
  public ApiClientInfo get() {
    return provideClientInfo$lib_bootstrap_release(module);
  }

  public static BootstrapModule_ProvideClientInfo$lib_bootstrap_releaseFactory create(
      BootstrapModule module) {
    return new BootstrapModule_ProvideClientInfo$lib_bootstrap_releaseFactory(module);
  }

  public static ApiClientInfo provideClientInfo$lib_bootstrap_release(BootstrapModule instance) {
    // A null client info from the module throws here, so the registration action built from this
    // value never sees null.
    return Preconditions.checkNotNullFromProvides(instance.provideClientInfo$lib_bootstrap_release());
  }
}
