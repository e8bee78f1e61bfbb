/*
 * Produces the AuthHeaderProvider by delegating to AuthorizationModule.provideAuthHeaderProvider,
 * passing a UserAuthRepository taken from its provider. The module instance is stored once and
 * reused, while the repository is fetched on each get.
 */
package com.dormeria.plugins.authorization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideAuthHeaderProviderFactory implements Factory<AuthHeaderProvider> {
  /**
   * The same module object serves every get, so any state it holds is shared across calls.
   */
  private final AuthorizationModule module;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public AuthorizationModule_ProvideAuthHeaderProviderFactory(AuthorizationModule module,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.module = module;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public AuthHeaderProvider get() {
    return provideAuthHeaderProvider(module, userAuthRepositoryProvider.get());
  }

  public static AuthorizationModule_ProvideAuthHeaderProviderFactory create(
      AuthorizationModule module, Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new AuthorizationModule_ProvideAuthHeaderProviderFactory(module, userAuthRepositoryProvider);
  }

  public static AuthHeaderProvider provideAuthHeaderProvider(AuthorizationModule instance,
      UserAuthRepository userAuthRepository) {
    // Dagger's Preconditions throws NullPointerException if the module method returns null, so a
    // null never reaches code that asks for AuthHeaderProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthHeaderProvider(userAuthRepository));
  }
}
