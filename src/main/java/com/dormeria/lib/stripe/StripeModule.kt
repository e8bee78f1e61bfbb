/*
 * Dagger module that wires the Stripe pieces: the provider gets the context, the bootstrap
 * repository and the qualified publishable key, and the adapter is built on top of that provider.
 */
package com.dormeria.lib.stripe

import android.content.Context

import com.dormeria.dagger.StripePublishableKey
import com.dormeria.plugins.bootstrap.BootstrapRepository

import dagger.Module
import dagger.Provides

@Module
internal class StripeModule {
    @Provides
    @JvmName("provideStripeProvider\$lib_stripe_release")
    internal fun provideStripeProvider(
        context: Context,
        bootstrapRepo: BootstrapRepository,
        @StripePublishableKey stripePublishableKey: String
    ): StripeProvider = DefaultStripeProvider(context, stripePublishableKey, bootstrapRepo)

    @Provides
    @JvmName("provideStripeAdapter\$lib_stripe_release")
    internal fun provideStripeAdapter(stripeProvider: StripeProvider): StripeAdapter =
        DefaultStripeAdapter(stripeProvider)
}
