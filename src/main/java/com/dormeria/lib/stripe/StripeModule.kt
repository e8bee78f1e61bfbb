package com.dormeria.lib.stripe

import android.content.Context

import com.dormeria.dagger.StripePublishableKey
import com.dormeria.plugins.bootstrap.BootstrapRepository

import dagger.Module
import dagger.Provides

@Module
internal class StripeModule {
    /**
     * Unscoped, so each injection builds a new provider, each caching its own Stripe instance.
     */
    @Provides
    internal fun provideStripeProvider(
        context: Context,
        bootstrapRepo: BootstrapRepository,
        @StripePublishableKey stripePublishableKey: String
    ): StripeProvider = DefaultStripeProvider(context, stripePublishableKey, bootstrapRepo)

    @Provides
    internal fun provideStripeAdapter(stripeProvider: StripeProvider): StripeAdapter =
        DefaultStripeAdapter(stripeProvider)
}
