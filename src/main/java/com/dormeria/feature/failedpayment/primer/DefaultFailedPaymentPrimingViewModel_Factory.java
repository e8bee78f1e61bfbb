/*
 * Supplies DefaultFailedPaymentPrimingViewModel instances on demand from two Providers, one for
 * the outstanding-amount action and one for the money formatter. get() asks each Provider for a
 * value and hands both to newInstance, which is the only place that calls the constructor.
 * create() is just a static way to build the factory around the two Providers.
 */
package com.dormeria.feature.failedpayment.primer;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFailedPaymentPrimingViewModel_Factory implements Factory<DefaultFailedPaymentPrimingViewModel> {
  private final Provider<GetOutstandingMoneyAmountAction> getOutstandingMoneyAmountActionProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  public DefaultFailedPaymentPrimingViewModel_Factory(
      Provider<GetOutstandingMoneyAmountAction> getOutstandingMoneyAmountActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    this.getOutstandingMoneyAmountActionProvider = getOutstandingMoneyAmountActionProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
  }

  @Override
  public DefaultFailedPaymentPrimingViewModel get() {
    // Both Providers are queried in constructor-argument order on every call, so any per-call
    // creation inside them happens again on each get().
    return newInstance(getOutstandingMoneyAmountActionProvider.get(), formatMoneyActionProvider.get());
  }

  public static DefaultFailedPaymentPrimingViewModel_Factory create(
      Provider<GetOutstandingMoneyAmountAction> getOutstandingMoneyAmountActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    return new DefaultFailedPaymentPrimingViewModel_Factory(getOutstandingMoneyAmountActionProvider, formatMoneyActionProvider);
  }

  public static DefaultFailedPaymentPrimingViewModel newInstance(
      GetOutstandingMoneyAmountAction getOutstandingMoneyAmountAction,
      FormatMoneyAction formatMoneyAction) {
    return new DefaultFailedPaymentPrimingViewModel(getOutstandingMoneyAmountAction, formatMoneyAction);
  }
}
