/*
 * Builds the Stripe client on the first request and reuses it afterwards; the mutex serializes
 * callers, so concurrent first calls wait for one bootstrap fetch and create only one instance.
 */
package com.dormeria.lib.stripe

import android.content.Context

import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.stripe.android.Stripe

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DefaultStripeProvider(
    private val context: Context,
    private val stripePublishableKey: String,
    private val bootstrapRepo:  BootstrapRepository
) : StripeProvider {
    @Volatile
    private var stripe: Stripe? = null
    private val mutex = Mutex()

    // Lazily creates a single Stripe instance bound to the account id from the bootstrap
    override suspend fun getStripe(): Stripe = mutex.withLock {
        // If the bootstrap fetch throws, nothing is cached and the next call tries again.
        stripe?.let { return it }
        return Stripe(
            context, stripePublishableKey, bootstrapRepo.getBootstrap().await().provider.stripeAccountId
        ).also { stripe = it }
    }
}
