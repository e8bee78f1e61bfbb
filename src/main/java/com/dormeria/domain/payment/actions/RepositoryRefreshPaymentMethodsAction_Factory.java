/*
 * Supplies RepositoryRefreshPaymentMethodsAction objects to Dagger. get() asks the stored provider
 * for a PaymentMethodRepository and passes it to newInstance, so each call returns a new action.
 * The repository it receives is whatever the provider yields, which may be the same instance given
 * to the get, add and remove actions.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryRefreshPaymentMethodsAction_Factory implements Factory<RepositoryRefreshPaymentMethodsAction> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public RepositoryRefreshPaymentMethodsAction_Factory(
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepositoryRefreshPaymentMethodsAction get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryRefreshPaymentMethodsAction_Factory create(
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new RepositoryRefreshPaymentMethodsAction_Factory(repositoryProvider);
  }

  public static RepositoryRefreshPaymentMethodsAction newInstance(
      PaymentMethodRepository repository) {
    return new RepositoryRefreshPaymentMethodsAction(repository);
  }
}
