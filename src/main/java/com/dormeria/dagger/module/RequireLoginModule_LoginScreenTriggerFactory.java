/*
 * Builds a LoginScreenTrigger from a LoginRequiringLogoutListener by passing the listener, taken
 * from its Provider, to RequireLoginModule.loginScreenTrigger().
 * RequireLoginModule_LogoutListenerFactory takes the same listener type, so both bindings draw on
 * whatever their Providers return; whether they share one instance depends on those Providers, not
 * on this class.
 */
package com.dormeria.dagger.module;

import com.dormeria.ui.screens.main.LoginRequiringLogoutListener;
import com.dormeria.ui.screens.main.LoginScreenTrigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequireLoginModule_LoginScreenTriggerFactory implements Factory<LoginScreenTrigger> {
  private final RequireLoginModule module;

  private final Provider<LoginRequiringLogoutListener> logoutListenerProvider;

  public RequireLoginModule_LoginScreenTriggerFactory(RequireLoginModule module,
      Provider<LoginRequiringLogoutListener> logoutListenerProvider) {
    this.module = module;
    this.logoutListenerProvider = logoutListenerProvider;
  }

  @Override
  public LoginScreenTrigger get() {
    return loginScreenTrigger(module, logoutListenerProvider.get());
  }

  public static RequireLoginModule_LoginScreenTriggerFactory create(RequireLoginModule module,
      Provider<LoginRequiringLogoutListener> logoutListenerProvider) {
    return new RequireLoginModule_LoginScreenTriggerFactory(module, logoutListenerProvider);
  }

  /**
   * A null trigger from the module is rejected here with an exception.
   */
  public static LoginScreenTrigger loginScreenTrigger(RequireLoginModule instance,
      LoginRequiringLogoutListener logoutListener) {
    return Preconditions.checkNotNullFromProvides(instance.loginScreenTrigger(logoutListener));
  }
}
