/*
 * Builds DefaultLoadPaymentSetupAction from three payment actions: one that gets payment method
 * types, one that gets payment methods, and one that finds the preferred payment method. get
 * resolves all three providers on each call and passes the results to newInstance, so every call
 * produces a new action object. create and the constructor only store the providers.
 */
package com.dormeria.ui.screens.ride.status.actions;

import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoadPaymentSetupAction_Factory implements Factory<DefaultLoadPaymentSetupAction> {
  private final Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider;

  private final Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider;

  private final Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider;

  /**
   * Stores the providers without calling them; none of them are resolved until get runs.
   */
  public DefaultLoadPaymentSetupAction_Factory(
      Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider,
      Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider,
      Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider) {
    this.getPaymentMethodTypesActionProvider = getPaymentMethodTypesActionProvider;
    this.getPaymentMethodsActionProvider = getPaymentMethodsActionProvider;
    this.findPreferredPaymentMethodActionProvider = findPreferredPaymentMethodActionProvider;
  }

  @Override
  public DefaultLoadPaymentSetupAction get() {
    // Arguments are evaluated left to right, so the types provider is queried first; if any
    // provider throws, no action is constructed.
    return newInstance(getPaymentMethodTypesActionProvider.get(), getPaymentMethodsActionProvider.get(), findPreferredPaymentMethodActionProvider.get());
  }

  public static DefaultLoadPaymentSetupAction_Factory create(
      Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider,
      Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider,
      Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider) {
    return new DefaultLoadPaymentSetupAction_Factory(getPaymentMethodTypesActionProvider, getPaymentMethodsActionProvider, findPreferredPaymentMethodActionProvider);
  }

  /**
   * Takes actions that are already resolved and forwards them unchanged and without null checks,
   * in the same order as the fields, to the action's constructor.
   */
  public static DefaultLoadPaymentSetupAction newInstance(
      GetPaymentMethodTypesAction getPaymentMethodTypesAction,
      GetPaymentMethodsAction getPaymentMethodsAction,
      FindPreferredPaymentMethodAction findPreferredPaymentMethodAction) {
    return new DefaultLoadPaymentSetupAction(getPaymentMethodTypesAction, getPaymentMethodsAction, findPreferredPaymentMethodAction);
  }
}
