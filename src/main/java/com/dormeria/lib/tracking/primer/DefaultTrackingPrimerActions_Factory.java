/*
 * Creates DefaultTrackingPrimerActions from the API service and the user profile repository. It
 * does this either through a factory instance backed by providers or directly through the static
 * newInstance. get() resolves the service first and the repository second on each call, and
 * returns a new actions object every time. create() only stores the providers.
 */
package com.dormeria.lib.tracking.primer;

import com.dormeria.api.service.IokiService;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultTrackingPrimerActions_Factory implements Factory<DefaultTrackingPrimerActions> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public DefaultTrackingPrimerActions_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public DefaultTrackingPrimerActions get() {
    return newInstance(iokiServiceProvider.get(), userProfileRepositoryProvider.get());
  }

  public static DefaultTrackingPrimerActions_Factory create(
      Provider<IokiService> iokiServiceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new DefaultTrackingPrimerActions_Factory(iokiServiceProvider, userProfileRepositoryProvider);
  }

  /**
   * Checks neither argument for null and passes both straight to the constructor.
   */
  public static DefaultTrackingPrimerActions newInstance(IokiService iokiService,
      UserProfileRepository userProfileRepository) {
    return new DefaultTrackingPrimerActions(iokiService, userProfileRepository);
  }
}
