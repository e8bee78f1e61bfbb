/*
 * Wraps StripeModule's StripeProvider method as a Factory. get() reads a Context, a
 * BootstrapRepository and the publishable key String from their providers. The static helper then
 * forwards them to the module instance and checks the result for null. The same module instance
 * serves every call, so any state it holds is shared across calls.
 */
package com.dormeria.lib.stripe;

import android.content.Context;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StripeModule_ProvideStripeProvider$lib_stripe_releaseFactory implements Factory<StripeProvider> {
  private final StripeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BootstrapRepository> bootstrapRepoProvider;

  /**
   * The module takes its arguments in the order context, repository, key, unlike
   * DefaultStripeInitAction's context, key, repository.
   */
  private final Provider<String> stripePublishableKeyProvider;

  public StripeModule_ProvideStripeProvider$lib_stripe_releaseFactory(StripeModule module,
      Provider<Context> contextProvider, Provider<BootstrapRepository> bootstrapRepoProvider,
      Provider<String> stripePublishableKeyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bootstrapRepoProvider = bootstrapRepoProvider;
    this.stripePublishableKeyProvider = stripePublishableKeyProvider;
  }

  @Override
  public StripeProvider get() {
    return provideStripeProvider$lib_stripe_release(module, contextProvider.get(), bootstrapRepoProvider.get(), stripePublishableKeyProvider.get());
  }

  public static StripeModule_ProvideStripeProvider$lib_stripe_releaseFactory create(
      StripeModule module, Provider<Context> contextProvider,
      Provider<BootstrapRepository> bootstrapRepoProvider,
      Provider<String> stripePublishableKeyProvider) {
    return new StripeModule_ProvideStripeProvider$lib_stripe_releaseFactory(module, contextProvider, bootstrapRepoProvider, stripePublishableKeyProvider);
  }

  public static StripeProvider provideStripeProvider$lib_stripe_release(StripeModule instance,
      Context context, BootstrapRepository bootstrapRepo, String stripePublishableKey) {
    // A null return from the module raises NullPointerException through checkNotNullFromProvides
    // rather than yielding a null StripeProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideStripeProvider$lib_stripe_release(context, bootstrapRepo, stripePublishableKey));
  }
}
