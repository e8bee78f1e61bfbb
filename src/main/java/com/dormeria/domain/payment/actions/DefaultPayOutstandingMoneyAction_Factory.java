/*
 * Supplies DefaultPayOutstandingMoneyAction objects to Dagger from four providers: IokiService,
 * StripeAdapter, StripeInitAction and PurchaseAction. create() only stores the providers. get()
 * resolves each of them once per call and passes the results by position to newInstance, which
 * calls the action's constructor. None of the providers is touched until get() runs, so building
 * the dependencies waits until an action is requested.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.api.service.IokiService;
import com.dormeria.lib.stripe.StripeAdapter;
import com.dormeria.lib.stripe.StripeInitAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPayOutstandingMoneyAction_Factory implements Factory<DefaultPayOutstandingMoneyAction> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<StripeAdapter> stripeAdapterProvider;

  private final Provider<StripeInitAction> stripeInitActionProvider;

  private final Provider<PurchaseAction> purchaseActionProvider;

  public DefaultPayOutstandingMoneyAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<StripeAdapter> stripeAdapterProvider,
      Provider<StripeInitAction> stripeInitActionProvider,
      Provider<PurchaseAction> purchaseActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.stripeAdapterProvider = stripeAdapterProvider;
    this.stripeInitActionProvider = stripeInitActionProvider;
    this.purchaseActionProvider = purchaseActionProvider;
  }

  @Override
  public DefaultPayOutstandingMoneyAction get() {
    // Java evaluates the arguments left to right, so the providers are resolved in constructor
    // order. The four types differ, so a wrong order fails to compile rather than mixing up
    // dependencies.
    return newInstance(iokiServiceProvider.get(), stripeAdapterProvider.get(), stripeInitActionProvider.get(), purchaseActionProvider.get());
  }

  public static DefaultPayOutstandingMoneyAction_Factory create(
      Provider<IokiService> iokiServiceProvider,
      Provider<StripeAdapter> stripeAdapterProvider,
      Provider<StripeInitAction> stripeInitActionProvider,
      Provider<PurchaseAction> purchaseActionProvider) {
    return new DefaultPayOutstandingMoneyAction_Factory(iokiServiceProvider, stripeAdapterProvider, stripeInitActionProvider, purchaseActionProvider);
  }

  /**
   * This is the direct construction path for callers that already hold all four dependencies; it
   * skips the providers.
   */
  public static DefaultPayOutstandingMoneyAction newInstance(IokiService iokiService,
      StripeAdapter stripeAdapter, StripeInitAction stripeInitAction,
      PurchaseAction purchaseAction) {
    return new DefaultPayOutstandingMoneyAction(iokiService, stripeAdapter, stripeInitAction, purchaseAction);
  }
}
