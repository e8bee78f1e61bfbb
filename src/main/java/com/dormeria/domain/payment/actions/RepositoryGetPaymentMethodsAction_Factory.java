/*
 * Supplies RepositoryGetPaymentMethodsAction objects to Dagger, each built around a
 * PaymentMethodRepository resolved from the stored provider when get() runs. create() and the
 * public constructor both just store the provider, so no repository is requested until an action
 * is needed.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryGetPaymentMethodsAction_Factory implements Factory<RepositoryGetPaymentMethodsAction> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public RepositoryGetPaymentMethodsAction_Factory(
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepositoryGetPaymentMethodsAction get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryGetPaymentMethodsAction_Factory create(
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new RepositoryGetPaymentMethodsAction_Factory(repositoryProvider);
  }

  /**
   * Direct path for building the action from an existing repository.
   */
  public static RepositoryGetPaymentMethodsAction newInstance(PaymentMethodRepository repository) {
    return new RepositoryGetPaymentMethodsAction(repository);
  }
}
