/*
 * Supplies DefaultRedeemReferralCodeAction objects built around a service obtained from one
 * provider. Each get() resolves the service and constructs a new action.
 */
package com.dormeria.feature.user.referrals.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRedeemReferralCodeAction_Factory implements Factory<DefaultRedeemReferralCodeAction> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultRedeemReferralCodeAction_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  /**
   * The service is fetched from its provider only when an action is requested.
   */
  @Override
  public DefaultRedeemReferralCodeAction get() {
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultRedeemReferralCodeAction_Factory create(
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultRedeemReferralCodeAction_Factory(iokiServiceProvider);
  }

  public static DefaultRedeemReferralCodeAction newInstance(IokiService iokiService) {
    return new DefaultRedeemReferralCodeAction(iokiService);
  }
}
