/*
 * Supplies the Stripe publishable key as a String read from StripeConfigModule on every get call,
 * with a null check.
 */
package com.dormeria.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StripeConfigModule_ProvideStripePublishableKey$libraries_releaseFactory
    implements Factory<String> {
  private final StripeConfigModule module;

  public StripeConfigModule_ProvideStripePublishableKey$libraries_releaseFactory(
      StripeConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideStripePublishableKey$libraries_release(module);
  }

  public static StripeConfigModule_ProvideStripePublishableKey$libraries_releaseFactory
      create(StripeConfigModule module) {
    return new StripeConfigModule_ProvideStripePublishableKey$libraries_releaseFactory(module);
  }

  public static String provideStripePublishableKey$libraries_release(StripeConfigModule instance) {
    // checkNotNullFromProvides throws when the module returns null, so a missing key stops
    // injection instead of reaching the payment setup.
    return Preconditions.checkNotNullFromProvides(
        instance.provideStripePublishableKey$libraries_release());
  }
}
