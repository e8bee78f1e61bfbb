/*
 * Builds DefaultGetReferralDataAction from a user-profile action and a BootstrapRepository, each
 * supplied by a stored provider. Neither dependency is resolved until get() is called. At that
 * point both providers are read and a new action is constructed from the two results.
 */
package com.dormeria.feature.user.referrals.actions;

import com.dormeria.lib.user.actions.GetUserProfileAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetReferralDataAction_Factory implements Factory<DefaultGetReferralDataAction> {
  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultGetReferralDataAction_Factory(
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.getUserProfileActionProvider = getUserProfileActionProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  /**
   * The profile action is resolved first and the repository second, matching newInstance's
   * parameter order. A new action is returned on each call.
   */
  @Override
  public DefaultGetReferralDataAction get() {
    return newInstance(getUserProfileActionProvider.get(), bootstrapRepositoryProvider.get());
  }

  public static DefaultGetReferralDataAction_Factory create(
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultGetReferralDataAction_Factory(getUserProfileActionProvider, bootstrapRepositoryProvider);
  }

  /**
   * Lets callers holding both dependencies build the action without providers.
   */
  public static DefaultGetReferralDataAction newInstance(
      GetUserProfileAction getUserProfileAction, BootstrapRepository bootstrapRepository) {
    return new DefaultGetReferralDataAction(getUserProfileAction, bootstrapRepository);
  }
}
