/*
 * Wraps StripeModule's adapter method as a Factory. get() takes a StripeProvider from the stored
 * Provider and routes it through the static helper, which calls the module and rejects a null
 * result.
 */
package com.dormeria.lib.stripe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StripeModule_ProvideStripeAdapter$lib_stripe_releaseFactory implements Factory<StripeAdapter> {
  private final StripeModule module;

  private final Provider<StripeProvider> stripeProvider;

  public StripeModule_ProvideStripeAdapter$lib_stripe_releaseFactory(StripeModule module,
      Provider<StripeProvider> stripeProvider) {
    this.module = module;
    this.stripeProvider = stripeProvider;
  }

  @Override
  public StripeAdapter get() {
    return provideStripeAdapter$lib_stripe_release(module, stripeProvider.get());
  }

  public static StripeModule_ProvideStripeAdapter$lib_stripe_releaseFactory create(
      StripeModule module, Provider<StripeProvider> stripeProvider) {
    return new StripeModule_ProvideStripeAdapter$lib_stripe_releaseFactory(module, stripeProvider);
  }

  public static StripeAdapter provideStripeAdapter$lib_stripe_release(StripeModule instance,
      StripeProvider stripeProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null adapter fails here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideStripeAdapter$lib_stripe_release(stripeProvider));
  }
}
