/*
 * Narrows DefaultUserAuthRepository to the UserAuthRepository type through
 * AuthorizationModule.provideUserAuthRepository$libraries_release. The logout listener and auth
 * header factories in this package take a Provider of UserAuthRepository, the type this factory
 * outputs.
 */
package com.dormeria.plugins.authorization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideUserAuthRepository$libraries_releaseFactory implements Factory<UserAuthRepository> {
  private final AuthorizationModule module;

  private final Provider<DefaultUserAuthRepository> userAuthRepoProvider;

  public AuthorizationModule_ProvideUserAuthRepository$libraries_releaseFactory(
      AuthorizationModule module, Provider<DefaultUserAuthRepository> userAuthRepoProvider) {
    this.module = module;
    this.userAuthRepoProvider = userAuthRepoProvider;
  }

  @Override
  public UserAuthRepository get() {
    // Fetches the concrete repository on each call, so whether two gets return the same object
    // depends on that provider and the module method.
    return provideUserAuthRepository$libraries_release(module, userAuthRepoProvider.get());
  }

  public static AuthorizationModule_ProvideUserAuthRepository$libraries_releaseFactory create(
      AuthorizationModule module, Provider<DefaultUserAuthRepository> userAuthRepoProvider) {
    return new AuthorizationModule_ProvideUserAuthRepository$libraries_releaseFactory(module, userAuthRepoProvider);
  }

  public static UserAuthRepository provideUserAuthRepository$libraries_release(
      AuthorizationModule instance, DefaultUserAuthRepository userAuthRepo) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAuthRepository$libraries_release(userAuthRepo));
  }
}
