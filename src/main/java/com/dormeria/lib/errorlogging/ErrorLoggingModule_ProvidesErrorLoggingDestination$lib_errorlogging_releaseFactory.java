/*
 * Builds the Logger.Destination for error logging by calling the ErrorLoggingModule method with a
 * Context, a SentryMetaData and a UserAuthRepository. The three dependencies come from providers
 * held by the factory and are resolved afresh on every get(). The static helper then invokes the
 * module method and rejects a null result. The constructor and create() only store references; no
 * provider is resolved until get() runs, so building the factory has no side effects.
 */
package com.dormeria.lib.errorlogging;

import android.content.Context;

import com.dormeria.lib.logger.Logger;
import com.dormeria.plugins.authorization.UserAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorLoggingModule_ProvidesErrorLoggingDestination$lib_errorlogging_releaseFactory implements Factory<Logger.Destination> {
  private final ErrorLoggingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SentryMetaData> metaDataProvider;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public ErrorLoggingModule_ProvidesErrorLoggingDestination$lib_errorlogging_releaseFactory(
      ErrorLoggingModule module, Provider<Context> contextProvider,
      Provider<SentryMetaData> metaDataProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.metaDataProvider = metaDataProvider;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public Logger.Destination get() {
    // Providers are resolved left to right, context then metadata then the auth repository, before
    // the module runs. An exception from any of them means the module method is never called.
    return providesErrorLoggingDestination$lib_errorlogging_release(module, contextProvider.get(), metaDataProvider.get(), userAuthRepositoryProvider.get());
  }

  public static ErrorLoggingModule_ProvidesErrorLoggingDestination$lib_errorlogging_releaseFactory create(
      ErrorLoggingModule module, Provider<Context> contextProvider,
      Provider<SentryMetaData> metaDataProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new ErrorLoggingModule_ProvidesErrorLoggingDestination$lib_errorlogging_releaseFactory(module, contextProvider, metaDataProvider, userAuthRepositoryProvider);
  }

  public static Logger.Destination providesErrorLoggingDestination$lib_errorlogging_release(
      ErrorLoggingModule instance, Context context, SentryMetaData metaData,
      UserAuthRepository userAuthRepository) {
    // A null destination from the module throws here, with a message naming the provides method,
    // so loggers never hold a null destination.
    return Preconditions.checkNotNullFromProvides(instance.providesErrorLoggingDestination$lib_errorlogging_release(context, metaData, userAuthRepository));
  }
}
