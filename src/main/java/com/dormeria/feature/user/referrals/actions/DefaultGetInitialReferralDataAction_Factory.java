/*
 * Assembles DefaultGetInitialReferralDataAction from four collaborators: a redeem-eligibility
 * check, an app URL lookup, a referral data lookup and a product name lookup. Each comes from its
 * own provider. The four providers are held unchanged, and none is read until get() runs. create()
 * and the constructor only capture them, while newInstance performs the actual construction from
 * resolved objects.
 */
package com.dormeria.feature.user.referrals.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetInitialReferralDataAction_Factory implements Factory<DefaultGetInitialReferralDataAction> {
  private final Provider<CanRedeemReferralCodeAction> canRedeemReferralCodeActionProvider;

  private final Provider<GetAppUrlAction> getAppUrlActionProvider;

  private final Provider<GetReferralDataAction> getReferralDataActionProvider;

  private final Provider<GetProductNameAction> getProductNameActionProvider;

  public DefaultGetInitialReferralDataAction_Factory(
      Provider<CanRedeemReferralCodeAction> canRedeemReferralCodeActionProvider,
      Provider<GetAppUrlAction> getAppUrlActionProvider,
      Provider<GetReferralDataAction> getReferralDataActionProvider,
      Provider<GetProductNameAction> getProductNameActionProvider) {
    this.canRedeemReferralCodeActionProvider = canRedeemReferralCodeActionProvider;
    this.getAppUrlActionProvider = getAppUrlActionProvider;
    this.getReferralDataActionProvider = getReferralDataActionProvider;
    this.getProductNameActionProvider = getProductNameActionProvider;
  }

  /**
   * Resolves the providers left to right in the same order as the constructor parameters, then
   * builds a new action. Every call repeats all four lookups.
   */
  @Override
  public DefaultGetInitialReferralDataAction get() {
    return newInstance(canRedeemReferralCodeActionProvider.get(), getAppUrlActionProvider.get(), getReferralDataActionProvider.get(), getProductNameActionProvider.get());
  }

  /**
   * Static entry point that wraps the four providers; it resolves nothing itself.
   */
  public static DefaultGetInitialReferralDataAction_Factory create(
      Provider<CanRedeemReferralCodeAction> canRedeemReferralCodeActionProvider,
      Provider<GetAppUrlAction> getAppUrlActionProvider,
      Provider<GetReferralDataAction> getReferralDataActionProvider,
      Provider<GetProductNameAction> getProductNameActionProvider) {
    return new DefaultGetInitialReferralDataAction_Factory(canRedeemReferralCodeActionProvider, getAppUrlActionProvider, getReferralDataActionProvider, getProductNameActionProvider);
  }

  /**
   * The argument order here must stay in step with the action's constructor, because get()
   * forwards its resolved values in exactly this order.
   */
  public static DefaultGetInitialReferralDataAction newInstance(
      CanRedeemReferralCodeAction canRedeemReferralCodeAction, GetAppUrlAction getAppUrlAction,
      GetReferralDataAction getReferralDataAction, GetProductNameAction getProductNameAction) {
    return new DefaultGetInitialReferralDataAction(canRedeemReferralCodeAction, getAppUrlAction, getReferralDataAction, getProductNameAction);
  }
}
