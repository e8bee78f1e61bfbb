/*
 * Exposes the OkHttp Interceptor built by AuthorizationModule.provideAuthorizationInterceptor,
 * which takes no arguments, so the module instance is the only stored state.
 */
package com.dormeria.plugins.authorization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AuthorizationModule_ProvideAuthorizationInterceptorFactory implements Factory<Interceptor> {
  private final AuthorizationModule module;

  public AuthorizationModule_ProvideAuthorizationInterceptorFactory(AuthorizationModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideAuthorizationInterceptor(module);
  }

  public static AuthorizationModule_ProvideAuthorizationInterceptorFactory create(
      AuthorizationModule module) {
    return new AuthorizationModule_ProvideAuthorizationInterceptorFactory(module);
  }

  public static Interceptor provideAuthorizationInterceptor(AuthorizationModule instance) {
    // A null result from the module becomes a NullPointerException here instead of a null
    // Interceptor being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationInterceptor());
  }
}
