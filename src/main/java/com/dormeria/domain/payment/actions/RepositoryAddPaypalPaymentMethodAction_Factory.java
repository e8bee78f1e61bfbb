/*
 * Supplies RepositoryAddPaypalPaymentMethodAction objects to Dagger, each wrapping a
 * PaymentMethodRepository obtained from the stored provider. get() resolves the provider on each
 * call and passes the result to newInstance. Whether different actions share one repository
 * depends on the provider's scoping, not on this factory.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryAddPaypalPaymentMethodAction_Factory implements Factory<RepositoryAddPaypalPaymentMethodAction> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public RepositoryAddPaypalPaymentMethodAction_Factory(
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepositoryAddPaypalPaymentMethodAction get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryAddPaypalPaymentMethodAction_Factory create(
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new RepositoryAddPaypalPaymentMethodAction_Factory(repositoryProvider);
  }

  /**
   * Constructs the action directly from a repository already in hand.
   */
  public static RepositoryAddPaypalPaymentMethodAction newInstance(
      PaymentMethodRepository repository) {
    return new RepositoryAddPaypalPaymentMethodAction(repository);
  }
}
