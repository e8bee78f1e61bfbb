/*
 * Hands out NetClientHeader values from the held configuration module: get delegates to the static
 * provideNetClientHeader, which calls the module and rejects a null result.
 */
package com.dormeria.api.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IokiServiceConfigurationModule_ProvideNetClientHeaderFactory
    implements Factory<NetClientHeader> {
  private final IokiServiceConfigurationModule module;

  public IokiServiceConfigurationModule_ProvideNetClientHeaderFactory(
      IokiServiceConfigurationModule module) {
    this.module = module;
  }

  @Override
  public NetClientHeader get() {
    return provideNetClientHeader(module);
  }

  public static IokiServiceConfigurationModule_ProvideNetClientHeaderFactory create(
      IokiServiceConfigurationModule module) {
    return new IokiServiceConfigurationModule_ProvideNetClientHeaderFactory(module);
  }

  public static NetClientHeader provideNetClientHeader(IokiServiceConfigurationModule instance) {
    // Nothing is cached here, so each call asks the module again; whether callers share one header
    // depends on the module or on scoping around this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideNetClientHeader());
  }
}
