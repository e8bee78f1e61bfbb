/*
 * Builds a DefaultCanRedeemReferralCodeAction by taking a user-profile action and a
 * referrals-enabled action from two injected providers and passing them to its constructor. The
 * providers are only stored at construction and are not asked for values until get() runs. Each
 * get() therefore resolves both dependencies at that moment and returns a new action object.
 */
package com.dormeria.feature.user.referrals.actions;

import com.dormeria.lib.user.actions.GetUserProfileAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCanRedeemReferralCodeAction_Factory implements Factory<DefaultCanRedeemReferralCodeAction> {
  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  private final Provider<ReferralsEnabledAction> referralsEnabledActionProvider;

  public DefaultCanRedeemReferralCodeAction_Factory(
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<ReferralsEnabledAction> referralsEnabledActionProvider) {
    this.getUserProfileActionProvider = getUserProfileActionProvider;
    this.referralsEnabledActionProvider = referralsEnabledActionProvider;
  }

  /**
   * Both providers are read in the constructor's parameter order, and a new action is built on
   * every call.
   */
  @Override
  public DefaultCanRedeemReferralCodeAction get() {
    return newInstance(getUserProfileActionProvider.get(), referralsEnabledActionProvider.get());
  }

  public static DefaultCanRedeemReferralCodeAction_Factory create(
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<ReferralsEnabledAction> referralsEnabledActionProvider) {
    return new DefaultCanRedeemReferralCodeAction_Factory(getUserProfileActionProvider, referralsEnabledActionProvider);
  }

  /**
   * Builds the action straight from ready dependencies, skipping the providers, so callers that
   * already hold both objects can construct it directly.
   */
  public static DefaultCanRedeemReferralCodeAction newInstance(
      GetUserProfileAction getUserProfileAction, ReferralsEnabledAction referralsEnabledAction) {
    return new DefaultCanRedeemReferralCodeAction(getUserProfileAction, referralsEnabledAction);
  }
}
