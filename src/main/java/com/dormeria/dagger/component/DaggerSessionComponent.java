/*
 * Builds a session-level object graph around one BootstrapModule and hands out the bootstrap,
 * provider, product list and client info that the module supplies. A caller gets a Builder through
 * builder(), must pass a non-null module to bootstrapModule(), then calls build(); the resulting
 * component keeps that module for its lifetime. Each accessor calls the matching static factory
 * method with the stored module, so nothing is cached here and repeated calls reach the module
 * each time.
 */
package com.dormeria.dagger.component;

import com.dormeria.api.models.ApiBootstrap;
import com.dormeria.api.models.ApiClientInfo;
import com.dormeria.api.models.ApiProduct;
import com.dormeria.api.models.ApiProvider;
import com.dormeria.lib.bootstrap.BootstrapModule;
import com.dormeria.lib.bootstrap.BootstrapModule_ProvideBootstrap$lib_bootstrap_releaseFactory;
import com.dormeria.lib.bootstrap.BootstrapModule_ProvideClientInfo$lib_bootstrap_releaseFactory;
import com.dormeria.lib.bootstrap.BootstrapModule_ProvideProducts$lib_bootstrap_releaseFactory;
import com.dormeria.lib.bootstrap.BootstrapModule_ProvideProvider$lib_bootstrap_releaseFactory;

import dagger.internal.Preconditions;

import java.util.List;

public final class DaggerSessionComponent implements SessionComponent {
  private final DaggerSessionComponent sessionComponent = this;

  /**
   * Set once in the constructor; every accessor reads it and nothing replaces it afterwards.
   */
  private final BootstrapModule bootstrapModule;

  private DaggerSessionComponent(BootstrapModule bootstrapModuleParam) {
    this.bootstrapModule = bootstrapModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ApiBootstrap bootstrap() {
    return BootstrapModule_ProvideBootstrap$lib_bootstrap_releaseFactory.provideBootstrap$lib_bootstrap_release(bootstrapModule);
  }

  @Override
  public ApiProvider provider() {
    return BootstrapModule_ProvideProvider$lib_bootstrap_releaseFactory.provideProvider$lib_bootstrap_release(bootstrapModule);
  }

  @Override
  public List<ApiProduct> products() {
    return BootstrapModule_ProvideProducts$lib_bootstrap_releaseFactory.provideProducts$lib_bootstrap_release(bootstrapModule);
  }

  @Override
  public ApiClientInfo clientInfo() {
    return BootstrapModule_ProvideClientInfo$lib_bootstrap_releaseFactory.provideClientInfo$lib_bootstrap_release(bootstrapModule);
  }

  public static final class Builder {
    private BootstrapModule bootstrapModule;

    private Builder() {
    }

    public Builder bootstrapModule(BootstrapModule bootstrapModule) {
      // Rejects null at once, so a missing module fails at this call rather than later when an
      // accessor runs.
      this.bootstrapModule = Preconditions.checkNotNull(bootstrapModule);
      return this;
    }

    public SessionComponent build() {
      // Throws if bootstrapModule() was never called, because every accessor of the component
      // needs the module.
      Preconditions.checkBuilderRequirement(bootstrapModule, BootstrapModule.class);
      return new DaggerSessionComponent(bootstrapModule);
    }
  }
}
