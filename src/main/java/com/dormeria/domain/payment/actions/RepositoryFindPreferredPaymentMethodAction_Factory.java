/*
 * Supplies RepositoryFindPreferredPaymentMethodAction objects to Dagger. Unlike the other
 * Repository actions here, its dependency is a PreferredPaymentMethodRepository rather than a
 * PaymentMethodRepository, taken from the stored provider. get() resolves that provider on each
 * call and forwards the repository to newInstance, which calls the action's constructor.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.domain.payment.actions.util.PreferredPaymentMethodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFindPreferredPaymentMethodAction_Factory implements Factory<RepositoryFindPreferredPaymentMethodAction> {
  private final Provider<PreferredPaymentMethodRepository> preferredPaymentMethodRepositoryProvider;

  public RepositoryFindPreferredPaymentMethodAction_Factory(
      Provider<PreferredPaymentMethodRepository> preferredPaymentMethodRepositoryProvider) {
    this.preferredPaymentMethodRepositoryProvider = preferredPaymentMethodRepositoryProvider;
  }

  @Override
  public RepositoryFindPreferredPaymentMethodAction get() {
    // A new action is built on each call; whether actions share the repository follows the
    // provider's scoping.
    return newInstance(preferredPaymentMethodRepositoryProvider.get());
  }

  public static RepositoryFindPreferredPaymentMethodAction_Factory create(
      Provider<PreferredPaymentMethodRepository> preferredPaymentMethodRepositoryProvider) {
    return new RepositoryFindPreferredPaymentMethodAction_Factory(preferredPaymentMethodRepositoryProvider);
  }

  public static RepositoryFindPreferredPaymentMethodAction newInstance(
      PreferredPaymentMethodRepository preferredPaymentMethodRepository) {
    return new RepositoryFindPreferredPaymentMethodAction(preferredPaymentMethodRepository);
  }
}
