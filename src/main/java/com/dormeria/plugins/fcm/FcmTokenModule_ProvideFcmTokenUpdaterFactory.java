/*
 * Assembles the FcmTokenUpdater from a UserProfileRepository and an FcmTokenStateRepository and
 * hands both to FcmTokenModule. The module instance and both providers are fixed at construction,
 * either directly or through create. get() then resolves the two providers in declaration order
 * before delegating to the static provide method.
 */
package com.dormeria.plugins.fcm;

import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FcmTokenModule_ProvideFcmTokenUpdaterFactory implements Factory<FcmTokenUpdater> {
  private final FcmTokenModule module;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<FcmTokenStateRepository> tokenStateRepositoryProvider;

  public FcmTokenModule_ProvideFcmTokenUpdaterFactory(FcmTokenModule module,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<FcmTokenStateRepository> tokenStateRepositoryProvider) {
    this.module = module;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.tokenStateRepositoryProvider = tokenStateRepositoryProvider;
  }

  @Override
  public FcmTokenUpdater get() {
    // If resolving the user-profile repository throws, the token-state provider is never asked and
    // the module is not called.
    return provideFcmTokenUpdater(module, userProfileRepositoryProvider.get(), tokenStateRepositoryProvider.get());
  }

  public static FcmTokenModule_ProvideFcmTokenUpdaterFactory create(FcmTokenModule module,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<FcmTokenStateRepository> tokenStateRepositoryProvider) {
    return new FcmTokenModule_ProvideFcmTokenUpdaterFactory(module, userProfileRepositoryProvider, tokenStateRepositoryProvider);
  }

  public static FcmTokenUpdater provideFcmTokenUpdater(FcmTokenModule instance,
      UserProfileRepository userProfileRepository,
      FcmTokenStateRepository tokenStateRepository) {
    // checkNotNullFromProvides rejects a null updater with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFcmTokenUpdater(userProfileRepository, tokenStateRepository));
  }
}
