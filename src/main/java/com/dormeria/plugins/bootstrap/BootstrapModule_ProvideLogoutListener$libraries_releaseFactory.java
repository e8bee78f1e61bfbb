/*
 * Exposes a BootstrapRepositoryLogoutListener under the general LogoutListener type. get()
 * resolves the listener from its provider, passes it to BootstrapModule and returns the module's
 * result once the null check passes.
 */
package com.dormeria.plugins.bootstrap;

import com.dormeria.lifecycle.LogoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BootstrapModule_ProvideLogoutListener$libraries_releaseFactory implements Factory<LogoutListener> {
  private final BootstrapModule module;

  private final Provider<BootstrapRepositoryLogoutListener> logoutListenerProvider;

  public BootstrapModule_ProvideLogoutListener$libraries_releaseFactory(BootstrapModule module,
      Provider<BootstrapRepositoryLogoutListener> logoutListenerProvider) {
    this.module = module;
    this.logoutListenerProvider = logoutListenerProvider;
  }

  @Override
  public LogoutListener get() {
    // The provider is consulted on every get(). Whether the listener seen here is the same object
    // the repository factory receives depends on how that provider is scoped, not on this class.
    return provideLogoutListener$libraries_release(module, logoutListenerProvider.get());
  }

  public static BootstrapModule_ProvideLogoutListener$libraries_releaseFactory create(
      BootstrapModule module,
      Provider<BootstrapRepositoryLogoutListener> logoutListenerProvider) {
    return new BootstrapModule_ProvideLogoutListener$libraries_releaseFactory(module, logoutListenerProvider);
  }

  public static LogoutListener provideLogoutListener$libraries_release(BootstrapModule instance,
      BootstrapRepositoryLogoutListener logoutListener) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutListener$libraries_release(logoutListener));
  }
}
