/*
 * Supplies a CreditCardListActions bundle by handing a StreamPaymentMethodsAction and a
 * RemovePaymentMethodAction from providers to a method of the held CreditCardListModule. The
 * $app_postautoRelease suffix appears on both this factory and the module method, and callers must
 * use those names exactly as written. Dagger's Preconditions.checkNotNullFromProvides turns a null
 * result from the module into a NullPointerException.
 */
package com.dormeria.ui.screens.payment.cards;

import com.dormeria.domain.payment.actions.RemovePaymentMethodAction;
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreditCardListModule_ProvidesCreditCardListActions$app_postautoReleaseFactory implements Factory<CreditCardListActions> {
  /**
   * Held directly rather than through a provider, so every get() call delegates to this one module
   * object.
   */
  private final CreditCardListModule module;

  private final Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider;

  private final Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider;

  public CreditCardListModule_ProvidesCreditCardListActions$app_postautoReleaseFactory(
      CreditCardListModule module,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider,
      Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider) {
    this.module = module;
    this.streamPaymentMethodsActionProvider = streamPaymentMethodsActionProvider;
    this.removePaymentMethodActionProvider = removePaymentMethodActionProvider;
  }

  @Override
  public CreditCardListActions get() {
    return providesCreditCardListActions$app_postautoRelease(module, streamPaymentMethodsActionProvider.get(), removePaymentMethodActionProvider.get());
  }

  public static CreditCardListModule_ProvidesCreditCardListActions$app_postautoReleaseFactory create(
      CreditCardListModule module,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider,
      Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider) {
    return new CreditCardListModule_ProvidesCreditCardListActions$app_postautoReleaseFactory(module, streamPaymentMethodsActionProvider, removePaymentMethodActionProvider);
  }

  /**
   * Static form that performs the same delegation for a caller that already holds both actions.
   * The stream action comes before the remove action in both the parameter list and the module
   * call.
   */
  public static CreditCardListActions providesCreditCardListActions$app_postautoRelease(
      CreditCardListModule module, StreamPaymentMethodsAction streamPaymentMethodsAction,
      RemovePaymentMethodAction removePaymentMethodAction) {
    return Preconditions.checkNotNullFromProvides(module.providesCreditCardListActions$app_postautoRelease(streamPaymentMethodsAction, removePaymentMethodAction));
  }
}
