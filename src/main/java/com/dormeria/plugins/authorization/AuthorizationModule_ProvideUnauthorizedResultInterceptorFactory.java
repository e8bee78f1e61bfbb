/*
 * Supplies an ApiErrorInterceptor by handing a LogoutNotifier to
 * AuthorizationModule.provideUnauthorizedResultInterceptor. The binding is typed as the
 * ApiErrorInterceptor interface, so consumers see only that type.
 * UnauthorizedResultInterceptor_Factory also takes a LogoutNotifier but calls a constructor
 * directly.
 */
package com.dormeria.plugins.authorization;

import com.dormeria.api.ApiErrorInterceptor;
import com.dormeria.lifecycle.LogoutNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideUnauthorizedResultInterceptorFactory implements Factory<ApiErrorInterceptor> {
  private final AuthorizationModule module;

  private final Provider<LogoutNotifier> logoutNotifierProvider;

  public AuthorizationModule_ProvideUnauthorizedResultInterceptorFactory(AuthorizationModule module,
      Provider<LogoutNotifier> logoutNotifierProvider) {
    this.module = module;
    this.logoutNotifierProvider = logoutNotifierProvider;
  }

  @Override
  public ApiErrorInterceptor get() {
    // Reads the notifier on every call, and each get returns a new result from the module.
    return provideUnauthorizedResultInterceptor(module, logoutNotifierProvider.get());
  }

  public static AuthorizationModule_ProvideUnauthorizedResultInterceptorFactory create(
      AuthorizationModule module, Provider<LogoutNotifier> logoutNotifierProvider) {
    return new AuthorizationModule_ProvideUnauthorizedResultInterceptorFactory(module, logoutNotifierProvider);
  }

  public static ApiErrorInterceptor provideUnauthorizedResultInterceptor(AuthorizationModule instance,
      LogoutNotifier logoutNotifier) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthorizedResultInterceptor(logoutNotifier));
  }
}
