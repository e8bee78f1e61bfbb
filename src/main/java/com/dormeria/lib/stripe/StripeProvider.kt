/*
 * Supplies a Stripe client to callers; obtaining it may suspend.
 */
package com.dormeria.lib.stripe

import com.stripe.android.Stripe

internal interface StripeProvider {
    suspend fun getStripe(): Stripe
}
