/*
 * Supplies RepositoryAddStripePaymentMethodAction objects to Dagger around a
 * PaymentMethodRepository. The factory stores only the repository provider. Each get() asks that
 * provider for a repository and builds a fresh action via newInstance, the same path the other
 * PaymentMethodRepository factories use.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.domain.payment.actions.util.PaymentMethodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryAddStripePaymentMethodAction_Factory implements Factory<RepositoryAddStripePaymentMethodAction> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public RepositoryAddStripePaymentMethodAction_Factory(
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepositoryAddStripePaymentMethodAction get() {
    // Nothing is kept between calls, so two calls yield two separate actions.
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryAddStripePaymentMethodAction_Factory create(
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new RepositoryAddStripePaymentMethodAction_Factory(repositoryProvider);
  }

  public static RepositoryAddStripePaymentMethodAction newInstance(
      PaymentMethodRepository repository) {
    return new RepositoryAddStripePaymentMethodAction(repository);
  }
}
