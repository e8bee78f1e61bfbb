/*
 * Builds DefaultSepaListViewModel instances for Dagger. The factory holds two providers, and each
 * get call takes one value from each and passes them, in constructor order, to the view model
 * constructor. The static create method wraps providers in a factory, while newInstance builds the
 * view model directly from objects the caller already has.
 */
package com.dormeria.ui.screens.payment.sepas;

import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSepaListViewModel_Factory implements Factory<DefaultSepaListViewModel> {
  private final Provider<SepaListActions> actionsProvider;

  private final Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider;

  public DefaultSepaListViewModel_Factory(Provider<SepaListActions> actionsProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider) {
    this.actionsProvider = actionsProvider;
    this.getAddPaymentMethodScreenActionProvider = getAddPaymentMethodScreenActionProvider;
  }

  @Override
  public DefaultSepaListViewModel get() {
    // Both providers are asked again on every call, so whether the actions are shared between view
    // models depends only on the providers passed in; this class caches nothing.
    return newInstance(actionsProvider.get(), getAddPaymentMethodScreenActionProvider.get());
  }

  public static DefaultSepaListViewModel_Factory create(
      Provider<SepaListActions> actionsProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider) {
    return new DefaultSepaListViewModel_Factory(actionsProvider, getAddPaymentMethodScreenActionProvider);
  }

  public static DefaultSepaListViewModel newInstance(SepaListActions actions,
      GetAddPaymentMethodScreenAction getAddPaymentMethodScreenAction) {
    return new DefaultSepaListViewModel(actions, getAddPaymentMethodScreenAction);
  }
}
