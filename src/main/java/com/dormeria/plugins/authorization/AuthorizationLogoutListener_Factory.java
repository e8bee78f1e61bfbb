/*
 * Creates AuthorizationLogoutListener objects from a UserAuthRepository; get fetches the
 * repository from its provider each time and builds a new listener through newInstance.
 */
package com.dormeria.plugins.authorization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationLogoutListener_Factory implements Factory<AuthorizationLogoutListener> {
  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public AuthorizationLogoutListener_Factory(Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public AuthorizationLogoutListener get() {
    return newInstance(userAuthRepositoryProvider.get());
  }

  public static AuthorizationLogoutListener_Factory create(
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new AuthorizationLogoutListener_Factory(userAuthRepositoryProvider);
  }

  /**
   * Calls the listener's constructor directly, for callers that already hold a UserAuthRepository
   * and need no provider.
   */
  public static AuthorizationLogoutListener newInstance(UserAuthRepository userAuthRepository) {
    return new AuthorizationLogoutListener(userAuthRepository);
  }
}
