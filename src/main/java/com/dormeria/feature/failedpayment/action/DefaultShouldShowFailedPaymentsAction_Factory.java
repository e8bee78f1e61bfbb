/*
 * Supplies DefaultShouldShowFailedPaymentsAction to Dagger by combining a
 * GetRidesWithFailedPaymentsAction and a BootstrapRepository. The constructor stores both
 * providers. get resolves them, rides action first, and passes them to newInstance, which calls
 * the action's constructor. Every get produces a new instance.
 */
package com.dormeria.feature.failedpayment.action;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultShouldShowFailedPaymentsAction_Factory implements Factory<DefaultShouldShowFailedPaymentsAction> {
  private final Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider;

  private final Provider<BootstrapRepository> bootstrapRepoProvider;

  public DefaultShouldShowFailedPaymentsAction_Factory(
      Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider,
      Provider<BootstrapRepository> bootstrapRepoProvider) {
    this.getRidesWithFailedPaymentsProvider = getRidesWithFailedPaymentsProvider;
    this.bootstrapRepoProvider = bootstrapRepoProvider;
  }

  @Override
  public DefaultShouldShowFailedPaymentsAction get() {
    return newInstance(getRidesWithFailedPaymentsProvider.get(), bootstrapRepoProvider.get());
  }

  public static DefaultShouldShowFailedPaymentsAction_Factory create(
      Provider<GetRidesWithFailedPaymentsAction> getRidesWithFailedPaymentsProvider,
      Provider<BootstrapRepository> bootstrapRepoProvider) {
    return new DefaultShouldShowFailedPaymentsAction_Factory(getRidesWithFailedPaymentsProvider, bootstrapRepoProvider);
  }

  public static DefaultShouldShowFailedPaymentsAction newInstance(
      GetRidesWithFailedPaymentsAction getRidesWithFailedPayments,
      BootstrapRepository bootstrapRepo) {
    // The argument order, rides action then bootstrap repository, must match the action's
    // constructor.
    return new DefaultShouldShowFailedPaymentsAction(getRidesWithFailedPayments, bootstrapRepo);
  }
}
