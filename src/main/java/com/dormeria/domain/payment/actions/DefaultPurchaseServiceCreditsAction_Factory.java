/*
 * Supplies DefaultPurchaseServiceCreditsAction objects to Dagger by pairing a PurchaseAction with
 * an IokiService. Both come from providers stored at construction. get() resolves them on each
 * call and hands them to newInstance, so the factory never keeps or reuses an action instance.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPurchaseServiceCreditsAction_Factory implements Factory<DefaultPurchaseServiceCreditsAction> {
  private final Provider<PurchaseAction> actionProvider;

  private final Provider<IokiService> iokiServiceProvider;

  public DefaultPurchaseServiceCreditsAction_Factory(Provider<PurchaseAction> actionProvider,
      Provider<IokiService> iokiServiceProvider) {
    this.actionProvider = actionProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultPurchaseServiceCreditsAction get() {
    // The argument order mirrors the constructor: the action comes first, then the service.
    return newInstance(actionProvider.get(), iokiServiceProvider.get());
  }

  public static DefaultPurchaseServiceCreditsAction_Factory create(
      Provider<PurchaseAction> actionProvider, Provider<IokiService> iokiServiceProvider) {
    return new DefaultPurchaseServiceCreditsAction_Factory(actionProvider, iokiServiceProvider);
  }

  /**
   * Direct construction path that skips the providers.
   */
  public static DefaultPurchaseServiceCreditsAction newInstance(PurchaseAction action,
      IokiService iokiService) {
    return new DefaultPurchaseServiceCreditsAction(action, iokiService);
  }
}
