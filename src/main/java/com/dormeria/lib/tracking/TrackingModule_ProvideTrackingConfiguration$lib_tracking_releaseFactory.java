/*
 * Builds a TrackingConfiguration for injection by passing a BootstrapRepository and a
 * UserProfileRepository to TrackingModule. get() pulls each repository from its provider,
 * bootstrap first and then user profile, and hands both to the static provide method. That method
 * is public and static, so callers that already hold the two repositories can use it without any
 * providers.
 */
package com.dormeria.lib.tracking;

import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideTrackingConfiguration$lib_tracking_releaseFactory implements Factory<TrackingConfiguration> {
  private final TrackingModule module;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public TrackingModule_ProvideTrackingConfiguration$lib_tracking_releaseFactory(
      TrackingModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.module = module;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public TrackingConfiguration get() {
    return provideTrackingConfiguration$lib_tracking_release(module, bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }

  /**
   * create() and the constructor only store references, and no provider is touched until get()
   * runs.
   */
  public static TrackingModule_ProvideTrackingConfiguration$lib_tracking_releaseFactory create(
      TrackingModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new TrackingModule_ProvideTrackingConfiguration$lib_tracking_releaseFactory(module, bootstrapRepositoryProvider, userProfileRepositoryProvider);
  }

  public static TrackingConfiguration provideTrackingConfiguration$lib_tracking_release(
      TrackingModule instance, BootstrapRepository bootstrapRepository,
      UserProfileRepository userProfileRepository) {
    // A null result from the module method ends here in a NullPointerException instead of being
    // handed to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingConfiguration$lib_tracking_release(bootstrapRepository, userProfileRepository));
  }
}
