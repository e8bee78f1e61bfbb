/*
 * Supplies DefaultPurchaseAdditionalPassengersAction objects to Dagger by combining a
 * PurchaseAction and an IokiService taken from two stored providers. get() resolves both on each
 * call and passes them to newInstance in the order the action's constructor expects, with the
 * purchase action first.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPurchaseAdditionalPassengersAction_Factory implements Factory<DefaultPurchaseAdditionalPassengersAction> {
  private final Provider<PurchaseAction> purchaseActionProvider;

  private final Provider<IokiService> iokiServiceProvider;

  public DefaultPurchaseAdditionalPassengersAction_Factory(
      Provider<PurchaseAction> purchaseActionProvider,
      Provider<IokiService> iokiServiceProvider) {
    this.purchaseActionProvider = purchaseActionProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultPurchaseAdditionalPassengersAction get() {
    // PurchaseAction is resolved before IokiService, so any side effects of providing them happen
    // in that order.
    return newInstance(purchaseActionProvider.get(), iokiServiceProvider.get());
  }

  public static DefaultPurchaseAdditionalPassengersAction_Factory create(
      Provider<PurchaseAction> purchaseActionProvider,
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultPurchaseAdditionalPassengersAction_Factory(purchaseActionProvider, iokiServiceProvider);
  }

  /**
   * Builds the action without Dagger when both dependencies are already at hand.
   */
  public static DefaultPurchaseAdditionalPassengersAction newInstance(
      PurchaseAction purchaseAction, IokiService iokiService) {
    return new DefaultPurchaseAdditionalPassengersAction(purchaseAction, iokiService);
  }
}
