/*
 * Adapts AuthorizationLogoutListener to the general LogoutListener type by passing it through
 * AuthorizationModule.provideLogoutListener. get fetches the concrete listener from its provider
 * and lets the module return it as a LogoutListener.
 */
package com.dormeria.plugins.authorization;

import com.dormeria.lifecycle.LogoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideLogoutListenerFactory implements Factory<LogoutListener> {
  private final AuthorizationModule module;

  /**
   * Supplies the concrete listener, the same type that AuthorizationLogoutListener_Factory and the
   * module's provideAuthorizationLogoutListener factory output.
   */
  private final Provider<AuthorizationLogoutListener> authorizationLogoutListenerProvider;

  public AuthorizationModule_ProvideLogoutListenerFactory(AuthorizationModule module,
      Provider<AuthorizationLogoutListener> authorizationLogoutListenerProvider) {
    this.module = module;
    this.authorizationLogoutListenerProvider = authorizationLogoutListenerProvider;
  }

  @Override
  public LogoutListener get() {
    // The listener provider is read on each call, so the result depends on how that provider is
    // bound.
    return provideLogoutListener(module, authorizationLogoutListenerProvider.get());
  }

  public static AuthorizationModule_ProvideLogoutListenerFactory create(AuthorizationModule module,
      Provider<AuthorizationLogoutListener> authorizationLogoutListenerProvider) {
    return new AuthorizationModule_ProvideLogoutListenerFactory(module, authorizationLogoutListenerProvider);
  }

  public static LogoutListener provideLogoutListener(AuthorizationModule instance,
      AuthorizationLogoutListener authorizationLogoutListener) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutListener(authorizationLogoutListener));
  }
}
