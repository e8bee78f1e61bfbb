/*
 * Provides the FirebaseAuthenticator by passing an IokiService from its provider to FirebaseModule
 * and null-checking the result. The ride-change detector factory in this package takes this
 * authenticator type as an input.
 */
package com.dormeria.plugins.firebase;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseAuthenticatorFactory implements Factory<FirebaseAuthenticator> {
  private final FirebaseModule module;

  private final Provider<IokiService> iokiServiceProvider;

  public FirebaseModule_ProvideFirebaseAuthenticatorFactory(FirebaseModule module,
      Provider<IokiService> iokiServiceProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public FirebaseAuthenticator get() {
    // Each call resolves the service afresh and asks the module again, because this class holds no
    // authenticator of its own.
    return provideFirebaseAuthenticator(module, iokiServiceProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAuthenticatorFactory create(FirebaseModule module,
      Provider<IokiService> iokiServiceProvider) {
    return new FirebaseModule_ProvideFirebaseAuthenticatorFactory(module, iokiServiceProvider);
  }

  public static FirebaseAuthenticator provideFirebaseAuthenticator(FirebaseModule instance,
      IokiService iokiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAuthenticator(iokiService));
  }
}
