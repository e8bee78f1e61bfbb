/*
 * Supplies DefaultPurchasePersonalDiscountAction objects to Dagger. The field actionProvider is
 * the source of the PurchaseAction and iokiServiceProvider the source of the IokiService. get()
 * resolves both and passes them in that order to newInstance, which calls the action's
 * constructor.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPurchasePersonalDiscountAction_Factory implements Factory<DefaultPurchasePersonalDiscountAction> {
  /**
   * Provides the PurchaseAction that is passed to each discount action; it is resolved anew at
   * every get().
   */
  private final Provider<PurchaseAction> actionProvider;

  private final Provider<IokiService> iokiServiceProvider;

  public DefaultPurchasePersonalDiscountAction_Factory(Provider<PurchaseAction> actionProvider,
      Provider<IokiService> iokiServiceProvider) {
    this.actionProvider = actionProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultPurchasePersonalDiscountAction get() {
    return newInstance(actionProvider.get(), iokiServiceProvider.get());
  }

  public static DefaultPurchasePersonalDiscountAction_Factory create(
      Provider<PurchaseAction> actionProvider, Provider<IokiService> iokiServiceProvider) {
    return new DefaultPurchasePersonalDiscountAction_Factory(actionProvider, iokiServiceProvider);
  }

  /**
   * Builds the action directly from dependencies that are already resolved.
   */
  public static DefaultPurchasePersonalDiscountAction newInstance(PurchaseAction action,
      IokiService iokiService) {
    return new DefaultPurchasePersonalDiscountAction(action, iokiService);
  }
}
