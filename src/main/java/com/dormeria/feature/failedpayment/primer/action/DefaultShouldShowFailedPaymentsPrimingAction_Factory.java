/*
 * Supplies DefaultShouldShowFailedPaymentsPrimingAction instances from a Provider of
 * BootstrapRepository: get() pulls a repository from the Provider and passes it to newInstance,
 * which calls the constructor. create() builds the factory around a given Provider without calling
 * it.
 */
package com.dormeria.feature.failedpayment.primer.action;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultShouldShowFailedPaymentsPrimingAction_Factory implements Factory<DefaultShouldShowFailedPaymentsPrimingAction> {
  private final Provider<BootstrapRepository> bootstrapRepoProvider;

  public DefaultShouldShowFailedPaymentsPrimingAction_Factory(
      Provider<BootstrapRepository> bootstrapRepoProvider) {
    this.bootstrapRepoProvider = bootstrapRepoProvider;
  }

  @Override
  public DefaultShouldShowFailedPaymentsPrimingAction get() {
    // No instance is kept, so each get() yields a new action.
    return newInstance(bootstrapRepoProvider.get());
  }

  public static DefaultShouldShowFailedPaymentsPrimingAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepoProvider) {
    return new DefaultShouldShowFailedPaymentsPrimingAction_Factory(bootstrapRepoProvider);
  }

  public static DefaultShouldShowFailedPaymentsPrimingAction newInstance(
      BootstrapRepository bootstrapRepo) {
    return new DefaultShouldShowFailedPaymentsPrimingAction(bootstrapRepo);
  }
}
