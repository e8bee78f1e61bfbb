/*
 * Builds the base IokiService from four dependencies: an AuthHeaderProvider, the IokiApi, an
 * ApiErrorsParser and a set of ApiErrorInterceptor. get resolves each provider, passes the values
 * to the static helper, and the helper hands them to IokiServiceModule and rejects a null result.
 * The factory keeps no instance, so each get call returns whatever the module produces on that
 * call.
 */
package com.dormeria.api.service;

import com.dormeria.api.ApiErrorInterceptor;
import com.dormeria.api.IokiApi;
import com.dormeria.api.retrofit.ApiErrorsParser;
import com.dormeria.plugins.authorization.AuthHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class IokiServiceModule_ProvideUndecoratedIokiService$libraries_releaseFactory
    implements Factory<IokiService> {
  private final IokiServiceModule module;

  private final Provider<AuthHeaderProvider> authHeaderProvider;

  private final Provider<IokiApi> iokiApiProvider;

  private final Provider<ApiErrorsParser> errorParserProvider;

  /**
   * The interceptor set can be empty; the factory passes it through unchanged and applies no
   * interceptor itself.
   */
  private final Provider<Set<ApiErrorInterceptor>> interceptorsProvider;

  public IokiServiceModule_ProvideUndecoratedIokiService$libraries_releaseFactory(
      IokiServiceModule module,
      Provider<AuthHeaderProvider> authHeaderProvider,
      Provider<IokiApi> iokiApiProvider,
      Provider<ApiErrorsParser> errorParserProvider,
      Provider<Set<ApiErrorInterceptor>> interceptorsProvider) {
    this.module = module;
    this.authHeaderProvider = authHeaderProvider;
    this.iokiApiProvider = iokiApiProvider;
    this.errorParserProvider = errorParserProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public IokiService get() {
    // Providers are resolved in argument order, auth header first and interceptors last; if one
    // throws, the later providers are never asked.
    return provideUndecoratedIokiService$libraries_release(
        module,
        authHeaderProvider.get(),
        iokiApiProvider.get(),
        errorParserProvider.get(),
        interceptorsProvider.get());
  }

  public static IokiServiceModule_ProvideUndecoratedIokiService$libraries_releaseFactory create(
      IokiServiceModule module,
      Provider<AuthHeaderProvider> authHeaderProvider,
      Provider<IokiApi> iokiApiProvider,
      Provider<ApiErrorsParser> errorParserProvider,
      Provider<Set<ApiErrorInterceptor>> interceptorsProvider) {
    return new IokiServiceModule_ProvideUndecoratedIokiService$libraries_releaseFactory(
        module, authHeaderProvider, iokiApiProvider, errorParserProvider, interceptorsProvider);
  }

  public static IokiService provideUndecoratedIokiService$libraries_release(
      IokiServiceModule instance,
      AuthHeaderProvider authHeaderProvider,
      IokiApi iokiApi,
      ApiErrorsParser errorParser,
      Set<ApiErrorInterceptor> interceptors) {
    // The static form lets callers that already hold all four values skip the providers, while
    // keeping the same null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideUndecoratedIokiService$libraries_release(
            authHeaderProvider, iokiApi, errorParser, interceptors));
  }
}
