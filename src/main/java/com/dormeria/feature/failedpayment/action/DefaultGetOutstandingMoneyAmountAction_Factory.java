/*
 * Provides DefaultGetOutstandingMoneyAmountAction to Dagger, built on a
 * GetRidesWithFailedPaymentsAction that each get resolves from the stored provider. The dependency
 * is the interface type, so the action receives whichever implementation the component binds to
 * that type.
 */
package com.dormeria.feature.failedpayment.action;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetOutstandingMoneyAmountAction_Factory implements Factory<DefaultGetOutstandingMoneyAmountAction> {
  private final Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider;

  public DefaultGetOutstandingMoneyAmountAction_Factory(
      Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider) {
    this.getRidesWithFailedPaymentsProvider = getRidesWithFailedPaymentsProvider;
  }

  @Override
  public DefaultGetOutstandingMoneyAmountAction get() {
    return newInstance(getRidesWithFailedPaymentsProvider.get());
  }

  public static DefaultGetOutstandingMoneyAmountAction_Factory create(
      Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider) {
    return new DefaultGetOutstandingMoneyAmountAction_Factory(getRidesWithFailedPaymentsProvider);
  }

  /**
   * Takes a ready GetRidesWithFailedPaymentsAction, so the action can also be built without any
   * provider.
   */
  public static DefaultGetOutstandingMoneyAmountAction newInstance(
      GetRidesWithFailedPaymentsAction getRidesWithFailedPayments) {
    return new DefaultGetOutstandingMoneyAmountAction(getRidesWithFailedPayments);
  }
}
