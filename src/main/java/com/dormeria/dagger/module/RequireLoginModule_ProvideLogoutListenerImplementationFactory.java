/*
 * Produces the LoginRequiringLogoutListener without any inputs by calling
 * RequireLoginModule.provideLogoutListenerImplementation(). Its result type is the input of both
 * the login screen trigger factory and the LogoutListener factory in this package.
 */
package com.dormeria.dagger.module;

import com.dormeria.ui.screens.main.LoginRequiringLogoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequireLoginModule_ProvideLogoutListenerImplementationFactory implements Factory<LoginRequiringLogoutListener> {
  private final RequireLoginModule module;

  public RequireLoginModule_ProvideLogoutListenerImplementationFactory(RequireLoginModule module) {
    this.module = module;
  }

  @Override
  public LoginRequiringLogoutListener get() {
    return provideLogoutListenerImplementation(module);
  }

  public static RequireLoginModule_ProvideLogoutListenerImplementationFactory create(
      RequireLoginModule module) {
    return new RequireLoginModule_ProvideLogoutListenerImplementationFactory(module);
  }

  /**
   * A null from the module raises an exception, so no null listener is passed on from here.
   */
  public static LoginRequiringLogoutListener provideLogoutListenerImplementation(
      RequireLoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutListenerImplementation());
  }
}
