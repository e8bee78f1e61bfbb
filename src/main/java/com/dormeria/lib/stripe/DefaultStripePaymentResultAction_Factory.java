/*
 * Supplies DefaultStripePaymentResultAction objects: get() takes a StripeAdapter from the stored
 * Provider and passes it to newInstance, which calls the action's constructor.
 */
package com.dormeria.lib.stripe;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultStripePaymentResultAction_Factory implements Factory<DefaultStripePaymentResultAction> {
  private final Provider<StripeAdapter> stripeAdapterProvider;

  public DefaultStripePaymentResultAction_Factory(Provider<StripeAdapter> stripeAdapterProvider) {
    this.stripeAdapterProvider = stripeAdapterProvider;
  }

  @Override
  public DefaultStripePaymentResultAction get() {
    // The adapter is requested at each get(), so whether actions share one adapter is decided by
    // that provider.
    return newInstance(stripeAdapterProvider.get());
  }

  public static DefaultStripePaymentResultAction_Factory create(
      Provider<StripeAdapter> stripeAdapterProvider) {
    return new DefaultStripePaymentResultAction_Factory(stripeAdapterProvider);
  }

  public static DefaultStripePaymentResultAction newInstance(StripeAdapter stripeAdapter) {
    return new DefaultStripePaymentResultAction(stripeAdapter);
  }
}
