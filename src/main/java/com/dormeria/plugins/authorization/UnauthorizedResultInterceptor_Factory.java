/*
 * Creates UnauthorizedResultInterceptor objects from a LogoutNotifier; get reads the notifier from
 * its provider each time and calls the constructor through newInstance, so every call yields a new
 * interceptor.
 */
package com.dormeria.plugins.authorization;

import com.dormeria.lifecycle.LogoutNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnauthorizedResultInterceptor_Factory implements Factory<UnauthorizedResultInterceptor> {
  private final Provider<LogoutNotifier> logoutNotifierProvider;

  public UnauthorizedResultInterceptor_Factory(Provider<LogoutNotifier> logoutNotifierProvider) {
    this.logoutNotifierProvider = logoutNotifierProvider;
  }

  @Override
  public UnauthorizedResultInterceptor get() {
    return newInstance(logoutNotifierProvider.get());
  }

  public static UnauthorizedResultInterceptor_Factory create(
      Provider<LogoutNotifier> logoutNotifierProvider) {
    return new UnauthorizedResultInterceptor_Factory(logoutNotifierProvider);
  }

  /**
   * Static entry that skips the provider and takes the notifier directly.
   */
  public static UnauthorizedResultInterceptor newInstance(LogoutNotifier logoutNotifier) {
    return new UnauthorizedResultInterceptor(logoutNotifier);
  }
}
