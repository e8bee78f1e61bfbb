/*
 * Builds a DefaultPaymentsViewModel from a GetPaymentMenuItemsAction and a FormatMoneyAction,
 * resolving both providers on each get() and constructing a new view model every time. The
 * menu-items action is requested by its interface, so the implementation bound in the graph
 * decides which action the view model uses.
 */
package com.dormeria.ui.screens.payment.main;

import com.dormeria.domain.payment.actions.FormatMoneyAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPaymentsViewModel_Factory implements Factory<DefaultPaymentsViewModel> {
  private final Provider<GetPaymentMenuItemsAction> actionsProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  public DefaultPaymentsViewModel_Factory(Provider<GetPaymentMenuItemsAction> actionsProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    this.actionsProvider = actionsProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
  }

  @Override
  public DefaultPaymentsViewModel get() {
    return newInstance(actionsProvider.get(), formatMoneyActionProvider.get());
  }

  public static DefaultPaymentsViewModel_Factory create(
      Provider<GetPaymentMenuItemsAction> actionsProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    return new DefaultPaymentsViewModel_Factory(actionsProvider, formatMoneyActionProvider);
  }

  public static DefaultPaymentsViewModel newInstance(GetPaymentMenuItemsAction actions,
      FormatMoneyAction formatMoneyAction) {
    // Neither argument is checked for null; both reach the constructor as given.
    return new DefaultPaymentsViewModel(actions, formatMoneyAction);
  }
}
