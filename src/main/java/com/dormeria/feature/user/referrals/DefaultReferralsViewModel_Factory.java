/*
 * Builds DefaultReferralsViewModel objects for Dagger from two providers, one for
 * GetInitialReferralDataAction and one for RedeemReferralCodeAction. get reads both providers,
 * initial-data first, and passes their results to newInstance. The static create wraps providers
 * into a factory, and newInstance builds directly from ready actions; DaggerReferralsComponent
 * instead constructs the view model itself with concrete default actions.
 */
package com.dormeria.feature.user.referrals;

import com.dormeria.feature.user.referrals.actions.GetInitialReferralDataAction;
import com.dormeria.feature.user.referrals.actions.RedeemReferralCodeAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultReferralsViewModel_Factory implements Factory<DefaultReferralsViewModel> {
  private final Provider<GetInitialReferralDataAction> getInitialReferralDataActionProvider;

  private final Provider<RedeemReferralCodeAction> redeemReferralCodeActionProvider;

  public DefaultReferralsViewModel_Factory(
      Provider<GetInitialReferralDataAction> getInitialReferralDataActionProvider,
      Provider<RedeemReferralCodeAction> redeemReferralCodeActionProvider) {
    this.getInitialReferralDataActionProvider = getInitialReferralDataActionProvider;
    this.redeemReferralCodeActionProvider = redeemReferralCodeActionProvider;
  }

  @Override
  public DefaultReferralsViewModel get() {
    // A new view model is returned on every call; whether its actions are reused depends only on
    // the providers' scoping.
    return newInstance(getInitialReferralDataActionProvider.get(), redeemReferralCodeActionProvider.get());
  }

  public static DefaultReferralsViewModel_Factory create(
      Provider<GetInitialReferralDataAction> getInitialReferralDataActionProvider,
      Provider<RedeemReferralCodeAction> redeemReferralCodeActionProvider) {
    return new DefaultReferralsViewModel_Factory(getInitialReferralDataActionProvider, redeemReferralCodeActionProvider);
  }

  public static DefaultReferralsViewModel newInstance(
      GetInitialReferralDataAction getInitialReferralDataAction,
      RedeemReferralCodeAction redeemReferralCodeAction) {
    return new DefaultReferralsViewModel(getInitialReferralDataAction, redeemReferralCodeAction);
  }
}
