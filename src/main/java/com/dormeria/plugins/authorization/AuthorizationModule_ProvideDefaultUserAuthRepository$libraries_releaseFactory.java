/*
 * Builds the DefaultUserAuthRepository by passing a UserAuthPersistence from its provider to
 * AuthorizationModule.provideDefaultUserAuthRepository$libraries_release. Its input type is the
 * output of the persistence factory in this package, and its output type is the input of the
 * UserAuthRepository factory, so it sits between the two.
 */
package com.dormeria.plugins.authorization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideDefaultUserAuthRepository$libraries_releaseFactory implements Factory<DefaultUserAuthRepository> {
  private final AuthorizationModule module;

  private final Provider<UserAuthPersistence> userAuthPersistenceProvider;

  public AuthorizationModule_ProvideDefaultUserAuthRepository$libraries_releaseFactory(
      AuthorizationModule module, Provider<UserAuthPersistence> userAuthPersistenceProvider) {
    this.module = module;
    this.userAuthPersistenceProvider = userAuthPersistenceProvider;
  }

  @Override
  public DefaultUserAuthRepository get() {
    // Obtains the persistence on every get, so each call yields whatever the module method returns
    // for that persistence.
    return provideDefaultUserAuthRepository$libraries_release(module, userAuthPersistenceProvider.get());
  }

  public static AuthorizationModule_ProvideDefaultUserAuthRepository$libraries_releaseFactory create(
      AuthorizationModule module, Provider<UserAuthPersistence> userAuthPersistenceProvider) {
    return new AuthorizationModule_ProvideDefaultUserAuthRepository$libraries_releaseFactory(module, userAuthPersistenceProvider);
  }

  public static DefaultUserAuthRepository provideDefaultUserAuthRepository$libraries_release(
      AuthorizationModule instance, UserAuthPersistence userAuthPersistence) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultUserAuthRepository$libraries_release(userAuthPersistence));
  }
}
