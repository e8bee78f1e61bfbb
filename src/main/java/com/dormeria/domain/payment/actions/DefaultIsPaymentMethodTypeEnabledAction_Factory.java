/*
 * Supplies DefaultIsPaymentMethodTypeEnabledAction objects to Dagger. Its only dependency, a
 * BootstrapRepository, comes from the provider passed to create() or to the constructor. get()
 * resolves that provider and forwards the result to newInstance, the one place where the action's
 * constructor is called.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultIsPaymentMethodTypeEnabledAction_Factory implements Factory<DefaultIsPaymentMethodTypeEnabledAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultIsPaymentMethodTypeEnabledAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public DefaultIsPaymentMethodTypeEnabledAction get() {
    // A new action is made on every call; this factory keeps no instance between calls.
    return newInstance(bootstrapRepositoryProvider.get());
  }

  public static DefaultIsPaymentMethodTypeEnabledAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultIsPaymentMethodTypeEnabledAction_Factory(bootstrapRepositoryProvider);
  }

  public static DefaultIsPaymentMethodTypeEnabledAction newInstance(
      BootstrapRepository bootstrapRepository) {
    return new DefaultIsPaymentMethodTypeEnabledAction(bootstrapRepository);
  }
}
