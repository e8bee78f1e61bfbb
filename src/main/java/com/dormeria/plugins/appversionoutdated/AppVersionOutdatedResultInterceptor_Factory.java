/*
 * Builds AppVersionOutdatedResultInterceptor objects from an AppVersionOutdatedProvider and an app
 * version string. get reads both providers and passes the results to newInstance, so each call
 * creates a new interceptor.
 */
package com.dormeria.plugins.appversionoutdated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersionOutdatedResultInterceptor_Factory implements Factory<AppVersionOutdatedResultInterceptor> {
  private final Provider<AppVersionOutdatedProvider> appVersionOutdatedProvider;

  /**
   * Injected as a plain String and passed on as the appVersion argument.
   */
  private final Provider<String> appVersionProvider;

  public AppVersionOutdatedResultInterceptor_Factory(
      Provider<AppVersionOutdatedProvider> appVersionOutdatedProvider,
      Provider<String> appVersionProvider) {
    this.appVersionOutdatedProvider = appVersionOutdatedProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public AppVersionOutdatedResultInterceptor get() {
    // Both providers are read on every call, so a different version string from the provider shows
    // up in the next interceptor built.
    return newInstance(appVersionOutdatedProvider.get(), appVersionProvider.get());
  }

  public static AppVersionOutdatedResultInterceptor_Factory create(
      Provider<AppVersionOutdatedProvider> appVersionOutdatedProvider,
      Provider<String> appVersionProvider) {
    return new AppVersionOutdatedResultInterceptor_Factory(appVersionOutdatedProvider, appVersionProvider);
  }

  public static AppVersionOutdatedResultInterceptor newInstance(
      AppVersionOutdatedProvider appVersionOutdatedProvider, String appVersion) {
    return new AppVersionOutdatedResultInterceptor(appVersionOutdatedProvider, appVersion);
  }
}
