/*
 * Supplies DefaultPurchaseTipAction objects to Dagger from an IokiService provider and a
 * PurchaseAction provider. get() resolves both on each call and passes them to newInstance, which
 * builds a new action each time.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPurchaseTipAction_Factory implements Factory<DefaultPurchaseTipAction> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<PurchaseAction> purchaseActionProvider;

  public DefaultPurchaseTipAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<PurchaseAction> purchaseActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.purchaseActionProvider = purchaseActionProvider;
  }

  @Override
  public DefaultPurchaseTipAction get() {
    // Here IokiService comes first, the reverse of the booking and discount factories, because the
    // order follows the parameter list of DefaultPurchaseTipAction's constructor.
    return newInstance(iokiServiceProvider.get(), purchaseActionProvider.get());
  }

  public static DefaultPurchaseTipAction_Factory create(Provider<IokiService> iokiServiceProvider,
      Provider<PurchaseAction> purchaseActionProvider) {
    return new DefaultPurchaseTipAction_Factory(iokiServiceProvider, purchaseActionProvider);
  }

  public static DefaultPurchaseTipAction newInstance(IokiService iokiService,
      PurchaseAction purchaseAction) {
    return new DefaultPurchaseTipAction(iokiService, purchaseAction);
  }
}
