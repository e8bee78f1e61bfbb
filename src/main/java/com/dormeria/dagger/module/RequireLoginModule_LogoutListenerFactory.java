/*
 * Exposes a LoginRequiringLogoutListener as a LogoutListener: get() fetches the listener from its
 * Provider and passes it through RequireLoginModule.logoutListener(). Its input is the type that
 * RequireLoginModule_ProvideLogoutListenerImplementationFactory produces and that the login screen
 * trigger factory also consumes.
 */
package com.dormeria.dagger.module;

import com.dormeria.lifecycle.LogoutListener;
import com.dormeria.ui.screens.main.LoginRequiringLogoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequireLoginModule_LogoutListenerFactory implements Factory<LogoutListener> {
  private final RequireLoginModule module;

  private final Provider<LoginRequiringLogoutListener> logoutListenerProvider;

  public RequireLoginModule_LogoutListenerFactory(RequireLoginModule module,
      Provider<LoginRequiringLogoutListener> logoutListenerProvider) {
    this.module = module;
    this.logoutListenerProvider = logoutListenerProvider;
  }

  @Override
  public LogoutListener get() {
    return logoutListener(module, logoutListenerProvider.get());
  }

  public static RequireLoginModule_LogoutListenerFactory create(RequireLoginModule module,
      Provider<LoginRequiringLogoutListener> logoutListenerProvider) {
    return new RequireLoginModule_LogoutListenerFactory(module, logoutListenerProvider);
  }

  /**
   * Throws if the module returns null instead of passing it on.
   */
  public static LogoutListener logoutListener(RequireLoginModule instance,
      LoginRequiringLogoutListener logoutListener) {
    return Preconditions.checkNotNullFromProvides(instance.logoutListener(logoutListener));
  }
}
