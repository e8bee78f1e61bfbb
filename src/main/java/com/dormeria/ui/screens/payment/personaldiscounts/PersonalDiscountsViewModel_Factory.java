/*
 * Creates PersonalDiscountsViewModel instances for Dagger from seven providers. They cover the
 * discount lookup, money and payment-method formatting, payment-method types and stream, the
 * add-payment-method screen, and discount purchase. The GetAvailablePersonalDiscountTypesAction
 * provider can be satisfied by
 * PersonalDiscountsModule_ProvideGetAvailablePersonalDiscountTypesActionFactory, since that
 * factory produces the same type. get() resolves every provider and forwards the values to
 * newInstance, which calls the view model constructor.
 */
package com.dormeria.ui.screens.payment.personaldiscounts;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction;
import com.dormeria.domain.payment.actions.PurchasePersonalDiscountAction;
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction;
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalDiscountsViewModel_Factory implements Factory<PersonalDiscountsViewModel> {
  private final Provider<GetAvailablePersonalDiscountTypesAction> getAvailablePersonalDiscountsActionProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  private final Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider;

  private final Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider;

  private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private final Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider;

  private final Provider<PurchasePersonalDiscountAction> purchasePersonalDiscountActionProvider;

  public PersonalDiscountsViewModel_Factory(
      Provider<GetAvailablePersonalDiscountTypesAction> getAvailablePersonalDiscountsActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider,
      Provider<PurchasePersonalDiscountAction> purchasePersonalDiscountActionProvider) {
    // Providers are only stored; none is invoked until get(), so building this factory does not
    // create any action.
    this.getAvailablePersonalDiscountsActionProvider = getAvailablePersonalDiscountsActionProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
    this.getPaymentMethodTypesActionProvider = getPaymentMethodTypesActionProvider;
    this.streamPaymentMethodsActionProvider = streamPaymentMethodsActionProvider;
    this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    this.getAddPaymentMethodScreenActionProvider = getAddPaymentMethodScreenActionProvider;
    this.purchasePersonalDiscountActionProvider = purchasePersonalDiscountActionProvider;
  }

  @Override
  public PersonalDiscountsViewModel get() {
    // All seven providers are called on every get(), left to right in the order shown, before the
    // constructor runs. If a provider throws, the call aborts and no view model is built. Each
    // successful call returns a distinct view model.
    return newInstance(getAvailablePersonalDiscountsActionProvider.get(), formatMoneyActionProvider.get(), getPaymentMethodTypesActionProvider.get(), streamPaymentMethodsActionProvider.get(), formatPaymentMethodActionProvider.get(), getAddPaymentMethodScreenActionProvider.get(), purchasePersonalDiscountActionProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same seven providers in the same order,
   * so wiring code can use it without calling the constructor.
   */
  public static PersonalDiscountsViewModel_Factory create(
      Provider<GetAvailablePersonalDiscountTypesAction> getAvailablePersonalDiscountsActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<GetAddPaymentMethodScreenAction> getAddPaymentMethodScreenActionProvider,
      Provider<PurchasePersonalDiscountAction> purchasePersonalDiscountActionProvider) {
    return new PersonalDiscountsViewModel_Factory(getAvailablePersonalDiscountsActionProvider, formatMoneyActionProvider, getPaymentMethodTypesActionProvider, streamPaymentMethodsActionProvider, formatPaymentMethodActionProvider, getAddPaymentMethodScreenActionProvider, purchasePersonalDiscountActionProvider);
  }

  /**
   * Each parameter has its own type, so swapping two arguments fails to compile rather than
   * silently miswiring the view model. Adding a dependency means extending this signature, the
   * constructor, create(), the fields and get() together.
   */
  public static PersonalDiscountsViewModel newInstance(
      GetAvailablePersonalDiscountTypesAction getAvailablePersonalDiscountsAction,
      FormatMoneyAction formatMoneyAction,
      GetPaymentMethodTypesAction getPaymentMethodTypesAction,
      StreamPaymentMethodsAction streamPaymentMethodsAction,
      FormatPaymentMethodAction formatPaymentMethodAction,
      GetAddPaymentMethodScreenAction getAddPaymentMethodScreenAction,
      PurchasePersonalDiscountAction purchasePersonalDiscountAction) {
    // Arguments are passed through unchanged and nothing here checks them for null, so any
    // validation is left to PersonalDiscountsViewModel itself.
    return new PersonalDiscountsViewModel(getAvailablePersonalDiscountsAction, formatMoneyAction, getPaymentMethodTypesAction, streamPaymentMethodsAction, formatPaymentMethodAction, getAddPaymentMethodScreenAction, purchasePersonalDiscountAction);
  }
}
