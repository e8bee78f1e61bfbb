/*
 * Creates a DefaultLoadCreditPackagesAction from a BootstrapRepository supplied by a provider.
 * get() resolves the repository on each call and builds a new action, while newInstance does the
 * construction for callers that already hold a repository.
 */
package com.dormeria.ui.screens.payment.credits.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoadCreditPackagesAction_Factory implements Factory<DefaultLoadCreditPackagesAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultLoadCreditPackagesAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public DefaultLoadCreditPackagesAction get() {
    return newInstance(bootstrapRepositoryProvider.get());
  }

  public static DefaultLoadCreditPackagesAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultLoadCreditPackagesAction_Factory(bootstrapRepositoryProvider);
  }

  public static DefaultLoadCreditPackagesAction newInstance(
      BootstrapRepository bootstrapRepository) {
    // No null check is applied, so a null repository reaches the constructor unchanged.
    return new DefaultLoadCreditPackagesAction(bootstrapRepository);
  }
}
