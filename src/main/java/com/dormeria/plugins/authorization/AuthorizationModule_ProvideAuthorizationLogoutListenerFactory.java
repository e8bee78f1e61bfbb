/*
 * Provides AuthorizationLogoutListener through the module method
 * provideAuthorizationLogoutListener, feeding it a UserAuthRepository from the stored provider on
 * each get. This differs from AuthorizationLogoutListener_Factory, which calls the listener's
 * constructor, while this class leaves construction to the module.
 */
package com.dormeria.plugins.authorization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideAuthorizationLogoutListenerFactory implements Factory<AuthorizationLogoutListener> {
  private final AuthorizationModule module;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public AuthorizationModule_ProvideAuthorizationLogoutListenerFactory(AuthorizationModule module,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.module = module;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public AuthorizationLogoutListener get() {
    // Fetches the repository on every call, then the module decides how the listener is built from
    // it.
    return provideAuthorizationLogoutListener(module, userAuthRepositoryProvider.get());
  }

  public static AuthorizationModule_ProvideAuthorizationLogoutListenerFactory create(
      AuthorizationModule module, Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new AuthorizationModule_ProvideAuthorizationLogoutListenerFactory(module, userAuthRepositoryProvider);
  }

  public static AuthorizationLogoutListener provideAuthorizationLogoutListener(
      AuthorizationModule instance, UserAuthRepository userAuthRepository) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationLogoutListener(userAuthRepository));
  }
}
