/*
 * Supplies DefaultAddLogPayPaymentMethodViewModel instances through the Dagger Factory interface,
 * so injection code can ask for one with a no-argument get. The two action providers are captured
 * at construction. Each get resolves both of them and passes the results to newInstance, the only
 * place here that calls the view model constructor.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod;

import com.dormeria.domain.payment.actions.RefreshPaymentMethodsAction;
import com.dormeria.feature.payment.logpay.actions.GetLogPayUrlAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAddLogPayPaymentMethodViewModel_Factory implements Factory<DefaultAddLogPayPaymentMethodViewModel> {
  private final Provider<GetLogPayUrlAction> getLogPayUrlActionProvider;

  private final Provider<RefreshPaymentMethodsAction> refreshPaymentMethodsActionProvider;

  public DefaultAddLogPayPaymentMethodViewModel_Factory(
      Provider<GetLogPayUrlAction> getLogPayUrlActionProvider,
      Provider<RefreshPaymentMethodsAction> refreshPaymentMethodsActionProvider) {
    this.getLogPayUrlActionProvider = getLogPayUrlActionProvider;
    this.refreshPaymentMethodsActionProvider = refreshPaymentMethodsActionProvider;
  }

  @Override
  public DefaultAddLogPayPaymentMethodViewModel get() {
    return newInstance(getLogPayUrlActionProvider.get(), refreshPaymentMethodsActionProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DefaultAddLogPayPaymentMethodViewModel_Factory create(
      Provider<GetLogPayUrlAction> getLogPayUrlActionProvider,
      Provider<RefreshPaymentMethodsAction> refreshPaymentMethodsActionProvider) {
    return new DefaultAddLogPayPaymentMethodViewModel_Factory(getLogPayUrlActionProvider, refreshPaymentMethodsActionProvider);
  }

  /**
   * Usable without providers when both actions are already in hand.
   */
  public static DefaultAddLogPayPaymentMethodViewModel newInstance(
      GetLogPayUrlAction getLogPayUrlAction,
      RefreshPaymentMethodsAction refreshPaymentMethodsAction) {
    return new DefaultAddLogPayPaymentMethodViewModel(getLogPayUrlAction, refreshPaymentMethodsAction);
  }
}
