/*
 * Supplies the BootstrapRepositoryLogoutListener by calling a no-argument method on the stored
 * BootstrapModule; this listener type is an input to both the repository and LogoutListener
 * factories in this package.
 */
package com.dormeria.plugins.bootstrap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootstrapModule_ProvideBootstrapRepositoryLogoutListener$libraries_releaseFactory implements Factory<BootstrapRepositoryLogoutListener> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideBootstrapRepositoryLogoutListener$libraries_releaseFactory(
      BootstrapModule module) {
    this.module = module;
  }

  @Override
  public BootstrapRepositoryLogoutListener get() {
    return provideBootstrapRepositoryLogoutListener$libraries_release(module);
  }

  public static BootstrapModule_ProvideBootstrapRepositoryLogoutListener$libraries_releaseFactory create(
      BootstrapModule module) {
    return new BootstrapModule_ProvideBootstrapRepositoryLogoutListener$libraries_releaseFactory(module);
  }

  public static BootstrapRepositoryLogoutListener provideBootstrapRepositoryLogoutListener$libraries_release(
      BootstrapModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBootstrapRepositoryLogoutListener$libraries_release());
  }
}
