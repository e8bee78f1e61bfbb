/*
 * Builds DefaultGetFailedPaymentDataAction instances for Dagger from four providers kept in final
 * fields. Dagger calls create once with the providers, then calls get() on the factory whenever it
 * needs an action. get() pulls one object from each provider and hands them to newInstance, which
 * calls the constructor. The argument order is fixed (failed-payment rides, bootstrap repository,
 * outstanding amount, payment setup) and must match the constructor's parameter order.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment.action;

import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction;
import com.dormeria.feature.failedpayment.action.GetRidesWithFailedPaymentsAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state beyond the four providers, so one factory can serve any number of get() calls.
 */
public final class DefaultGetFailedPaymentDataAction_Factory implements Factory<DefaultGetFailedPaymentDataAction> {
  private final Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider;

  private final Provider<BootstrapRepository> bootstrapRepoProvider;

  private final Provider<GetOutstandingMoneyAmountAction> getOutstandingMoneyAmountActionProvider;

  private final Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider;

  public DefaultGetFailedPaymentDataAction_Factory(
      Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider,
      Provider<BootstrapRepository> bootstrapRepoProvider,
      Provider<GetOutstandingMoneyAmountAction> getOutstandingMoneyAmountActionProvider,
      Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider) {
    this.getRidesWithFailedPaymentsProvider = getRidesWithFailedPaymentsProvider;
    this.bootstrapRepoProvider = bootstrapRepoProvider;
    this.getOutstandingMoneyAmountActionProvider = getOutstandingMoneyAmountActionProvider;
    this.loadPaymentSetupActionProvider = loadPaymentSetupActionProvider;
  }

  @Override
  public DefaultGetFailedPaymentDataAction get() {
    // Each call asks every provider afresh, left to right in field order. Whether the same object
    // comes back each time depends on how that provider is bound, not on this factory. If a
    // provider throws, the later providers are not asked and no action is built.
    return newInstance(getRidesWithFailedPaymentsProvider.get(), bootstrapRepoProvider.get(), getOutstandingMoneyAmountActionProvider.get(), loadPaymentSetupActionProvider.get());
  }

  public static DefaultGetFailedPaymentDataAction_Factory create(
      Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider,
      Provider<BootstrapRepository> bootstrapRepoProvider,
      Provider<GetOutstandingMoneyAmountAction> getOutstandingMoneyAmountActionProvider,
      Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider) {
    return new DefaultGetFailedPaymentDataAction_Factory(getRidesWithFailedPaymentsProvider, bootstrapRepoProvider, getOutstandingMoneyAmountActionProvider, loadPaymentSetupActionProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the action directly, without
   * wrapping them in providers. The arguments go to the constructor unchanged and in this order.
   */
  public static DefaultGetFailedPaymentDataAction newInstance(
      GetRidesWithFailedPaymentsAction getRidesWithFailedPaymentsAction,
      BootstrapRepository bootstrapRepo, GetOutstandingMoneyAmountAction getOutstandingMoneyAmountAction,
      LoadPaymentSetupAction loadPaymentSetupAction) {
    return new DefaultGetFailedPaymentDataAction(getRidesWithFailedPaymentsAction, bootstrapRepo, getOutstandingMoneyAmountAction, loadPaymentSetupAction);
  }
}
