/*
 * Assembles a DefaultLoadInitialCreditDataAction from three actions: one that loads credit
 * packages, one that gets payment methods and one that gets payment method types. The package
 * loader is requested through the LoadCreditPackagesAction interface, so the injected
 * implementation is whichever one the graph binds. get() resolves the three providers in parameter
 * order and constructs a new action each time.
 */
package com.dormeria.ui.screens.payment.credits.actions;

import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoadInitialCreditDataAction_Factory implements Factory<DefaultLoadInitialCreditDataAction> {
  /**
   * Typed to the interface rather than a concrete class, so the binding, not this factory, decides
   * the concrete loader.
   */
  private final Provider<LoadCreditPackagesAction> loadCreditPackagesActionProvider;

  private final Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider;

  private final Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider;

  public DefaultLoadInitialCreditDataAction_Factory(
      Provider<LoadCreditPackagesAction> loadCreditPackagesActionProvider,
      Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider,
      Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider) {
    this.loadCreditPackagesActionProvider = loadCreditPackagesActionProvider;
    this.getPaymentMethodsActionProvider = getPaymentMethodsActionProvider;
    this.getPaymentMethodTypesActionProvider = getPaymentMethodTypesActionProvider;
  }

  @Override
  public DefaultLoadInitialCreditDataAction get() {
    // If any provider's get() throws, the exception propagates before construction, so no partly
    // built action is returned.
    return newInstance(loadCreditPackagesActionProvider.get(), getPaymentMethodsActionProvider.get(), getPaymentMethodTypesActionProvider.get());
  }

  public static DefaultLoadInitialCreditDataAction_Factory create(
      Provider<LoadCreditPackagesAction> loadCreditPackagesActionProvider,
      Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider,
      Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider) {
    return new DefaultLoadInitialCreditDataAction_Factory(loadCreditPackagesActionProvider, getPaymentMethodsActionProvider, getPaymentMethodTypesActionProvider);
  }

  public static DefaultLoadInitialCreditDataAction newInstance(
      LoadCreditPackagesAction loadCreditPackagesAction,
      GetPaymentMethodsAction getPaymentMethodsAction,
      GetPaymentMethodTypesAction getPaymentMethodTypesAction) {
    // Returns a fresh instance per call and does not check any of the three arguments for null.
    return new DefaultLoadInitialCreditDataAction(loadCreditPackagesAction, getPaymentMethodsAction, getPaymentMethodTypesAction);
  }
}
