/*
 * Supplies DefaultPurchaseAction objects to Dagger, each built around a
 * CreatePaypalClientTokenAction taken from the stored provider. The dependency is typed as
 * CreatePaypalClientTokenAction rather than as a Default class, so the purchase action receives
 * whatever the graph binds to that type. get() resolves the provider on every call and builds a
 * fresh action through newInstance.
 */
package com.dormeria.domain.payment.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPurchaseAction_Factory implements Factory<DefaultPurchaseAction> {
  private final Provider<CreatePaypalClientTokenAction> createPaypalClientTokenActionProvider;

  public DefaultPurchaseAction_Factory(
      Provider<CreatePaypalClientTokenAction> createPaypalClientTokenActionProvider) {
    this.createPaypalClientTokenActionProvider = createPaypalClientTokenActionProvider;
  }

  @Override
  public DefaultPurchaseAction get() {
    return newInstance(createPaypalClientTokenActionProvider.get());
  }

  public static DefaultPurchaseAction_Factory create(
      Provider<CreatePaypalClientTokenAction> createPaypalClientTokenActionProvider) {
    return new DefaultPurchaseAction_Factory(createPaypalClientTokenActionProvider);
  }

  public static DefaultPurchaseAction newInstance(
      CreatePaypalClientTokenAction createPaypalClientTokenAction) {
    return new DefaultPurchaseAction(createPaypalClientTokenAction);
  }
}
