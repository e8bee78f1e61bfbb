/*
 * Creates the FcmTokenStateRepository from SharedPreferences and an IokiService through
 * FcmTokenModule. The receiver and updater factories in this package both take this repository
 * type as input. get() resolves the preferences first, then the service, and returns the module's
 * result only when it is non-null.
 */
package com.dormeria.plugins.fcm;

import android.content.SharedPreferences;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FcmTokenModule_ProvideFcmTokenRepositoryFactory implements Factory<FcmTokenStateRepository> {
  private final FcmTokenModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<IokiService> iokiServiceProvider;

  public FcmTokenModule_ProvideFcmTokenRepositoryFactory(FcmTokenModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<IokiService> iokiServiceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public FcmTokenStateRepository get() {
    // This class keeps no repository, so each get() resolves both providers again and returns
    // whatever a fresh call to the module gives.
    return provideFcmTokenRepository(module, preferencesProvider.get(), iokiServiceProvider.get());
  }

  public static FcmTokenModule_ProvideFcmTokenRepositoryFactory create(FcmTokenModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<IokiService> iokiServiceProvider) {
    return new FcmTokenModule_ProvideFcmTokenRepositoryFactory(module, preferencesProvider, iokiServiceProvider);
  }

  public static FcmTokenStateRepository provideFcmTokenRepository(FcmTokenModule instance,
      SharedPreferences preferences, IokiService iokiService) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFcmTokenRepository(preferences, iokiService));
  }
}
