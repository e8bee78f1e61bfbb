/*
 * Produces SentryMetaData by passing an app id, an app version and an Environment to the
 * ErrorLoggingModule method. Each get() resolves the three providers and hands their values to the
 * static helper, which calls the module and rejects a null result. The constructor and create()
 * only store references, so nothing is computed until get() runs.
 */
package com.dormeria.lib.errorlogging;

import com.dormeria.lib.environment.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorLoggingModule_ProvidesSentryMetaData$lib_errorlogging_releaseFactory implements Factory<SentryMetaData> {
  private final ErrorLoggingModule module;

  /**
   * appIdProvider and appVersionProvider share the type Provider of String, so only parameter
   * position tells them apart. Swapping them at a create() call would still compile and would
   * silently exchange the id and the version.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> appVersionProvider;

  private final Provider<Environment> environmentProvider;

  public ErrorLoggingModule_ProvidesSentryMetaData$lib_errorlogging_releaseFactory(
      ErrorLoggingModule module, Provider<String> appIdProvider,
      Provider<String> appVersionProvider, Provider<Environment> environmentProvider) {
    this.module = module;
    this.appIdProvider = appIdProvider;
    this.appVersionProvider = appVersionProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public SentryMetaData get() {
    // Argument order must match the module method's parameters, appId before appVersion, for the
    // same reason: both are plain strings, so the compiler cannot catch a mix-up.
    return providesSentryMetaData$lib_errorlogging_release(module, appIdProvider.get(), appVersionProvider.get(), environmentProvider.get());
  }

  public static ErrorLoggingModule_ProvidesSentryMetaData$lib_errorlogging_releaseFactory create(
      ErrorLoggingModule module, Provider<String> appIdProvider,
      Provider<String> appVersionProvider, Provider<Environment> environmentProvider) {
    return new ErrorLoggingModule_ProvidesSentryMetaData$lib_errorlogging_releaseFactory(module, appIdProvider, appVersionProvider, environmentProvider);
  }

  public static SentryMetaData providesSentryMetaData$lib_errorlogging_release(
      ErrorLoggingModule instance, String appId, String appVersion, Environment environment) {
    // Null metadata fails here rather than later inside the destination factory that consumes it.
    return Preconditions.checkNotNullFromProvides(instance.providesSentryMetaData$lib_errorlogging_release(appId, appVersion, environment));
  }
}
