/*
 * Supplies DefaultPaypalListViewModel instances to Dagger from three providers: the remove,
 * add-screen and stream payment actions. get() asks each provider for a value at call time and
 * routes the values through newInstance. create() and newInstance() let other wiring build the
 * factory or the view model directly.
 */
package com.dormeria.ui.screens.payment.paypal;

import com.dormeria.domain.payment.actions.RemovePaymentMethodAction;
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction;
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPaypalListViewModel_Factory implements Factory<DefaultPaypalListViewModel> {
  private final Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider;

  private final Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider;

  private final Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider;

  public DefaultPaypalListViewModel_Factory(
      Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider) {
    // Providers are stored without checks; a null one only fails when get() dereferences it.
    this.removePaymentMethodActionProvider = removePaymentMethodActionProvider;
    this.getAddPaymentMethodScreenActionProvider = getAddPaymentMethodScreenActionProvider;
    this.streamPaymentMethodsActionProvider = streamPaymentMethodsActionProvider;
  }

  @Override
  public DefaultPaypalListViewModel get() {
    // Providers are resolved in field order on every call, so each get() yields a new view model,
    // and any reuse of the actions depends on the providers, not on this class.
    return newInstance(removePaymentMethodActionProvider.get(), getAddPaymentMethodScreenActionProvider.get(), streamPaymentMethodsActionProvider.get());
  }

  public static DefaultPaypalListViewModel_Factory create(
      Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider) {
    return new DefaultPaypalListViewModel_Factory(removePaymentMethodActionProvider, getAddPaymentMethodScreenActionProvider, streamPaymentMethodsActionProvider);
  }

  /**
   * Skips the providers entirely; the three parameters are distinct types, so a misordered call
   * would not compile.
   */
  public static DefaultPaypalListViewModel newInstance(
      RemovePaymentMethodAction removePaymentMethodAction,
      GetAddPaymentMethodScreenAction getAddPaymentMethodScreenAction,
      StreamPaymentMethodsAction streamPaymentMethodsAction) {
    return new DefaultPaypalListViewModel(removePaymentMethodAction, getAddPaymentMethodScreenAction, streamPaymentMethodsAction);
  }
}
