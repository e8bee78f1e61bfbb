/*
 * Supplies a String for injection by asking the held IokiServiceConfigurationModule for its base
 * URL on every get call. get and the static provideBaseUrl both end in the module's provider
 * method.
 */
package com.dormeria.api.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IokiServiceConfigurationModule_ProvideBaseUrlFactory implements Factory<String> {
  private final IokiServiceConfigurationModule module;

  public IokiServiceConfigurationModule_ProvideBaseUrlFactory(
      IokiServiceConfigurationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static IokiServiceConfigurationModule_ProvideBaseUrlFactory create(
      IokiServiceConfigurationModule module) {
    return new IokiServiceConfigurationModule_ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(IokiServiceConfigurationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing base URL fails at injection time rather than later inside a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
  }
}
