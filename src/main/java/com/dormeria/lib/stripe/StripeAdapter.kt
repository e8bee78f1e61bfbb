/*
 * Pairs each confirmation call, launched from a fragment, with a suspending result call that takes
 * a request code and an optional Intent and yields a SetupResult or PaymentResult.
 */
package com.dormeria.lib.stripe

import android.content.Intent

import androidx.fragment.app.Fragment

import com.stripe.android.model.ConfirmSetupIntentParams

internal interface StripeAdapter {
    suspend fun confirmSetupIntent(
        fragment: Fragment,
        params: ConfirmSetupIntentParams
    )

    suspend fun onSetupResult(
        requestCode: Int,
        data: Intent?
    ): SetupResult

    suspend fun confirmPayment(fragment: Fragment, paymentMethodId: String, clientSecret: String)

    suspend fun onPaymentResult(requestCode: Int, data: Intent?): PaymentResult
}
