/*
 * Supplies RepositoryRemovePaymentMethodAction objects to Dagger, each holding a
 * PaymentMethodRepository taken from the stored provider. The provider is resolved lazily, once
 * per get(), and the result is passed to newInstance, which calls the action's constructor.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryRemovePaymentMethodAction_Factory implements Factory<RepositoryRemovePaymentMethodAction> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public RepositoryRemovePaymentMethodAction_Factory(
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepositoryRemovePaymentMethodAction get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryRemovePaymentMethodAction_Factory create(
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new RepositoryRemovePaymentMethodAction_Factory(repositoryProvider);
  }

  public static RepositoryRemovePaymentMethodAction newInstance(
      PaymentMethodRepository repository) {
    // Callers that already hold a repository can build the action here without going through a
    // provider.
    return new RepositoryRemovePaymentMethodAction(repository);
  }
}
