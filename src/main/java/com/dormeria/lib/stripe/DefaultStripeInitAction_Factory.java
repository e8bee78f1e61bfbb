/*
 * Supplies DefaultStripeInitAction objects from three suppliers: an Android Context, the Stripe
 * publishable key as a plain String, and a BootstrapRepository. get() reads all three providers
 * once per call and passes them in constructor order to newInstance. create wraps the given
 * providers in a new factory without reading them.
 */
package com.dormeria.lib.stripe;

import android.content.Context;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultStripeInitAction_Factory implements Factory<DefaultStripeInitAction> {
  private final Provider<Context> contextProvider;

  /**
   * The key is bound as a bare String, so whichever String supplier is wired in here becomes the
   * key.
   */
  private final Provider<String> stripePublishableKeyProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultStripeInitAction_Factory(Provider<Context> contextProvider,
      Provider<String> stripePublishableKeyProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.stripePublishableKeyProvider = stripePublishableKeyProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public DefaultStripeInitAction get() {
    // Arguments follow the constructor order context, key, repository, and the providers are read
    // left to right.
    return newInstance(contextProvider.get(), stripePublishableKeyProvider.get(), bootstrapRepositoryProvider.get());
  }

  public static DefaultStripeInitAction_Factory create(Provider<Context> contextProvider,
      Provider<String> stripePublishableKeyProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultStripeInitAction_Factory(contextProvider, stripePublishableKeyProvider, bootstrapRepositoryProvider);
  }

  public static DefaultStripeInitAction newInstance(Context context, String stripePublishableKey,
      BootstrapRepository bootstrapRepository) {
    return new DefaultStripeInitAction(context, stripePublishableKey, bootstrapRepository);
  }
}
