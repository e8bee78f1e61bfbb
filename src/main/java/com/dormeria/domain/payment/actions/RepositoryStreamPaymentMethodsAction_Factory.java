/*
 * Supplies RepositoryStreamPaymentMethodsAction instances to Dagger. Each get resolves a
 * PaymentMethodRepository from the stored provider and hands it to the action's constructor
 * through newInstance.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryStreamPaymentMethodsAction_Factory implements Factory<RepositoryStreamPaymentMethodsAction> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public RepositoryStreamPaymentMethodsAction_Factory(
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepositoryStreamPaymentMethodsAction get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryStreamPaymentMethodsAction_Factory create(
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new RepositoryStreamPaymentMethodsAction_Factory(repositoryProvider);
  }

  /**
   * This method is static, so a caller that already holds a repository can build the action
   * directly without a provider. get goes through the same method, so both routes construct the
   * action the same way.
   */
  public static RepositoryStreamPaymentMethodsAction newInstance(
      PaymentMethodRepository paymentMethodRepository) {
    return new RepositoryStreamPaymentMethodsAction(paymentMethodRepository);
  }
}
