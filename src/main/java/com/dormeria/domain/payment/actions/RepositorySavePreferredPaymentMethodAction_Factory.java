/*
 * Builds RepositorySavePreferredPaymentMethodAction objects for Dagger. The component hands create
 * a provider of the preferred payment method repository. Each get call pulls a repository from
 * that provider and passes it to newInstance, which calls the action's constructor, so every get
 * returns a new action.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.domain.payment.actions.util.PreferredPaymentMethodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositorySavePreferredPaymentMethodAction_Factory implements Factory<RepositorySavePreferredPaymentMethodAction> {
  private final Provider<PreferredPaymentMethodRepository> preferredPaymentMethodRepositoryProvider;

  public RepositorySavePreferredPaymentMethodAction_Factory(
      Provider<PreferredPaymentMethodRepository> preferredPaymentMethodRepositoryProvider) {
    this.preferredPaymentMethodRepositoryProvider = preferredPaymentMethodRepositoryProvider;
  }

  @Override
  public RepositorySavePreferredPaymentMethodAction get() {
    // The repository provider is asked again on every call, so whether several actions share one
    // repository depends on how that provider is bound, not on this class.
    return newInstance(preferredPaymentMethodRepositoryProvider.get());
  }

  public static RepositorySavePreferredPaymentMethodAction_Factory create(
      Provider<PreferredPaymentMethodRepository> preferredPaymentMethodRepositoryProvider) {
    return new RepositorySavePreferredPaymentMethodAction_Factory(preferredPaymentMethodRepositoryProvider);
  }

  public static RepositorySavePreferredPaymentMethodAction newInstance(
      PreferredPaymentMethodRepository preferredPaymentMethodRepository) {
    return new RepositorySavePreferredPaymentMethodAction(preferredPaymentMethodRepository);
  }
}
