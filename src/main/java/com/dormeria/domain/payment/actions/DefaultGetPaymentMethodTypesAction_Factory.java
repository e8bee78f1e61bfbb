/*
 * Supplies DefaultGetPaymentMethodTypesAction objects to Dagger, each built around a
 * BootstrapRepository obtained from the stored provider. create() wraps a provider in a new
 * factory, and get() resolves the provider and delegates to newInstance. Code that already holds a
 * repository can call newInstance directly to build the action without Dagger.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetPaymentMethodTypesAction_Factory implements Factory<DefaultGetPaymentMethodTypesAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultGetPaymentMethodTypesAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public DefaultGetPaymentMethodTypesAction get() {
    // Each call yields a distinct action; whether actions share one repository depends on how the
    // provider is scoped.
    return newInstance(bootstrapRepositoryProvider.get());
  }

  public static DefaultGetPaymentMethodTypesAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultGetPaymentMethodTypesAction_Factory(bootstrapRepositoryProvider);
  }

  public static DefaultGetPaymentMethodTypesAction newInstance(
      BootstrapRepository bootstrapRepository) {
    return new DefaultGetPaymentMethodTypesAction(bootstrapRepository);
  }
}
