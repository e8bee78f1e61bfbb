/*
 * Supplies DefaultCreditCardListViewModel objects from three providers: a CreditCardListActions
 * bundle, a FormatPaymentMethodAction and a GetAddPaymentMethodScreenAction. The bundle is the
 * same type that the CreditCardListModule factory in this package produces. get() resolves each
 * provider and forwards the values to newInstance, which runs the view model's constructor. create
 * and the public constructor only store providers, so dependencies are resolved lazily at each
 * get().
 */
package com.dormeria.ui.screens.payment.cards;

import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCreditCardListViewModel_Factory implements Factory<DefaultCreditCardListViewModel> {
  private final Provider<CreditCardListActions> actionsProvider;

  private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private final Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider;

  public DefaultCreditCardListViewModel_Factory(Provider<CreditCardListActions> actionsProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider) {
    this.actionsProvider = actionsProvider;
    this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    this.getAddPaymentMethodScreenActionProvider = getAddPaymentMethodScreenActionProvider;
  }

  /**
   * Resolves the actions bundle, then the formatter, then the add-screen action, left to right.
   * Nothing is cached, so each call builds a new view model.
   */
  @Override
  public DefaultCreditCardListViewModel get() {
    return newInstance(actionsProvider.get(), formatPaymentMethodActionProvider.get(), getAddPaymentMethodScreenActionProvider.get());
  }

  public static DefaultCreditCardListViewModel_Factory create(
      Provider<CreditCardListActions> actionsProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider) {
    return new DefaultCreditCardListViewModel_Factory(actionsProvider, formatPaymentMethodActionProvider, getAddPaymentMethodScreenActionProvider);
  }

  /**
   * Bypasses the providers for a caller that already holds the values. Arguments map to the
   * constructor positionally, so this order must match the constructor's.
   */
  public static DefaultCreditCardListViewModel newInstance(CreditCardListActions actions,
      FormatPaymentMethodAction formatPaymentMethodAction,
      GetAddPaymentMethodScreenAction getAddPaymentMethodScreenAction) {
    return new DefaultCreditCardListViewModel(actions, formatPaymentMethodAction, getAddPaymentMethodScreenAction);
  }
}
