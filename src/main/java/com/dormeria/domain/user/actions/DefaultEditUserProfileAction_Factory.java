/*
 * Supplies DefaultEditUserProfileAction to Dagger. The constructor stores three providers: one for
 * the user profile repository, one for the get-user-profile action and one for the IokiService.
 * Each get resolves all three and feeds them to newInstance, which calls the action's constructor.
 * No action is cached, so each get builds a new one.
 */
package com.dormeria.domain.user.actions;

import com.dormeria.api.service.IokiService;
import com.dormeria.lib.user.actions.GetUserProfileAction;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEditUserProfileAction_Factory implements Factory<DefaultEditUserProfileAction> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  private final Provider<IokiService> iokiServiceProvider;

  public DefaultEditUserProfileAction_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<IokiService> iokiServiceProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.getUserProfileActionProvider = getUserProfileActionProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultEditUserProfileAction get() {
    // Java evaluates arguments left to right, so the repository is resolved first, then the
    // profile action, then the service. This order matches the action's constructor parameters.
    return newInstance(userProfileRepositoryProvider.get(), getUserProfileActionProvider.get(), iokiServiceProvider.get());
  }

  public static DefaultEditUserProfileAction_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultEditUserProfileAction_Factory(userProfileRepositoryProvider, getUserProfileActionProvider, iokiServiceProvider);
  }

  public static DefaultEditUserProfileAction newInstance(UserProfileRepository userProfileRepository,
      GetUserProfileAction getUserProfileAction, IokiService iokiService) {
    return new DefaultEditUserProfileAction(userProfileRepository, getUserProfileAction, iokiService);
  }
}
