/*
 * Builds DefaultUpdateUserFlagsAction objects for Dagger from the same three kinds of dependency
 * as the profile-edit factory, but with IokiService first. get resolves each provider and passes
 * the results to newInstance, which calls the action's constructor. Nothing is cached between
 * calls.
 */
package com.dormeria.domain.user.actions;

import com.dormeria.api.service.IokiService;
import com.dormeria.lib.user.actions.GetUserProfileAction;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultUpdateUserFlagsAction_Factory implements Factory<DefaultUpdateUserFlagsAction> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  public DefaultUpdateUserFlagsAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<GetUserProfileAction> getUserProfileActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.getUserProfileActionProvider = getUserProfileActionProvider;
  }

  @Override
  public DefaultUpdateUserFlagsAction get() {
    // Providers are resolved left to right, so the service is obtained before the repository and
    // the profile action.
    return newInstance(iokiServiceProvider.get(), userProfileRepositoryProvider.get(), getUserProfileActionProvider.get());
  }

  public static DefaultUpdateUserFlagsAction_Factory create(
      Provider<IokiService> iokiServiceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<GetUserProfileAction> getUserProfileActionProvider) {
    return new DefaultUpdateUserFlagsAction_Factory(iokiServiceProvider, userProfileRepositoryProvider, getUserProfileActionProvider);
  }

  /**
   * Parameter order here is service, repository, then profile action, unlike
   * DefaultEditUserProfileAction_Factory. Keep it in step with the action's constructor, since get
   * relies on it.
   */
  public static DefaultUpdateUserFlagsAction newInstance(IokiService iokiService,
      UserProfileRepository userProfileRepository, GetUserProfileAction getUserProfileAction) {
    return new DefaultUpdateUserFlagsAction(iokiService, userProfileRepository, getUserProfileAction);
  }
}
