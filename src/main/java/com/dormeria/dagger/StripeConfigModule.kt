/*
 * Binds the Stripe publishable key, given at module construction, under its qualifier.
 */
package com.dormeria.dagger

import dagger.Module
import dagger.Provides

@Module
class StripeConfigModule(private val stripePublishableKey: String) {
    /**
     * JvmName fixes the JVM method name for generated code.
     */
    @Provides
    @StripePublishableKey
    @JvmName("provideStripePublishableKey\$libraries_release")
    internal fun provideStripePublishableKey() = stripePublishableKey
}
