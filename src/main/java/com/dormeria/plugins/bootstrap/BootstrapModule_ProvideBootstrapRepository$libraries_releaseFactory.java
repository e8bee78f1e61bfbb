/*
 * Builds a BootstrapRepository for dependency injection from an IokiService, a
 * BootstrapRepositoryLogoutListener and a UserAuthRepository, each drawn from its own provider.
 * The constructor and the static create method only store the module and the three providers.
 * get() resolves the providers and delegates to the static provide method, which calls
 * BootstrapModule and returns the result.
 */
package com.dormeria.plugins.bootstrap;

import com.dormeria.api.service.IokiService;
import com.dormeria.plugins.authorization.UserAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BootstrapModule_ProvideBootstrapRepository$libraries_releaseFactory implements Factory<BootstrapRepository> {
  private final BootstrapModule module;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<BootstrapRepositoryLogoutListener> logoutListenerProvider;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public BootstrapModule_ProvideBootstrapRepository$libraries_releaseFactory(
      BootstrapModule module, Provider<IokiService> iokiServiceProvider,
      Provider<BootstrapRepositoryLogoutListener> logoutListenerProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
    this.logoutListenerProvider = logoutListenerProvider;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public BootstrapRepository get() {
    // The three providers are asked in argument order on every call, and this class keeps no
    // repository, so each get() returns whatever a fresh module call yields; if a provider throws,
    // the module is never called.
    return provideBootstrapRepository$libraries_release(module, iokiServiceProvider.get(), logoutListenerProvider.get(), userAuthRepositoryProvider.get());
  }

  public static BootstrapModule_ProvideBootstrapRepository$libraries_releaseFactory create(
      BootstrapModule module, Provider<IokiService> iokiServiceProvider,
      Provider<BootstrapRepositoryLogoutListener> logoutListenerProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new BootstrapModule_ProvideBootstrapRepository$libraries_releaseFactory(module, iokiServiceProvider, logoutListenerProvider, userAuthRepositoryProvider);
  }

  public static BootstrapRepository provideBootstrapRepository$libraries_release(
      BootstrapModule instance, IokiService iokiService,
      BootstrapRepositoryLogoutListener logoutListener, UserAuthRepository userAuthRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // neither get() nor a direct call to this static method ever hands out a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideBootstrapRepository$libraries_release(iokiService, logoutListener, userAuthRepository));
  }
}
