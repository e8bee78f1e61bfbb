/*
 * Supplies DefaultGetAddPaymentMethodScreenAction objects to a Dagger graph, combining a
 * BootstrapRepository with a UserHasLogPayAccountAction taken from providers. get() resolves both
 * providers and forwards the values to newInstance, which calls the action's constructor. create
 * is a static counterpart of the public constructor and resolves nothing when called.
 */
package com.dormeria.ui.screens.payment.actions;

import com.dormeria.feature.payment.logpay.actions.UserHasLogPayAccountAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetAddPaymentMethodScreenAction_Factory implements Factory<DefaultGetAddPaymentMethodScreenAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<UserHasLogPayAccountAction> userHasLogPayAccountActionProvider;

  public DefaultGetAddPaymentMethodScreenAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserHasLogPayAccountAction> userHasLogPayAccountActionProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.userHasLogPayAccountActionProvider = userHasLogPayAccountActionProvider;
  }

  /**
   * Providers are queried in argument order, with the bootstrap repository first. Nothing is
   * cached here, so each call returns a new action object.
   */
  @Override
  public DefaultGetAddPaymentMethodScreenAction get() {
    return newInstance(bootstrapRepositoryProvider.get(), userHasLogPayAccountActionProvider.get());
  }

  public static DefaultGetAddPaymentMethodScreenAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserHasLogPayAccountAction> userHasLogPayAccountActionProvider) {
    return new DefaultGetAddPaymentMethodScreenAction_Factory(bootstrapRepositoryProvider, userHasLogPayAccountActionProvider);
  }

  /**
   * Arguments go to the constructor positionally, in this same order.
   */
  public static DefaultGetAddPaymentMethodScreenAction newInstance(
      BootstrapRepository bootstrapRepository,
      UserHasLogPayAccountAction userHasLogPayAccountAction) {
    return new DefaultGetAddPaymentMethodScreenAction(bootstrapRepository, userHasLogPayAccountAction);
  }
}
