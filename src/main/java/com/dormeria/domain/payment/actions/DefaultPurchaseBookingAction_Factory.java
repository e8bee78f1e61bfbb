/*
 * Supplies DefaultPurchaseBookingAction objects to Dagger from a PurchaseAction provider and an
 * IokiService provider. The factory holds only the providers. Each get() asks both providers for
 * values and builds a new action through newInstance, following the same two-provider shape as the
 * additional-passengers factory.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPurchaseBookingAction_Factory implements Factory<DefaultPurchaseBookingAction> {
  private final Provider<PurchaseAction> purchaseActionProvider;

  private final Provider<IokiService> iokiServiceProvider;

  public DefaultPurchaseBookingAction_Factory(Provider<PurchaseAction> purchaseActionProvider,
      Provider<IokiService> iokiServiceProvider) {
    this.purchaseActionProvider = purchaseActionProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultPurchaseBookingAction get() {
    // Both providers are resolved per call, PurchaseAction first, to match the constructor's
    // parameter order.
    return newInstance(purchaseActionProvider.get(), iokiServiceProvider.get());
  }

  public static DefaultPurchaseBookingAction_Factory create(
      Provider<PurchaseAction> purchaseActionProvider,
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultPurchaseBookingAction_Factory(purchaseActionProvider, iokiServiceProvider);
  }

  public static DefaultPurchaseBookingAction newInstance(PurchaseAction purchaseAction,
      IokiService iokiService) {
    return new DefaultPurchaseBookingAction(purchaseAction, iokiService);
  }
}
