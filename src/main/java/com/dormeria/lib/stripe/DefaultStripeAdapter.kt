/*
 * Wraps the Stripe SDK so that setup and payment confirmations can be launched from a fragment,
 * and their callback-based results can be awaited as suspend calls. Every method fetches the
 * Stripe instance from the provider. A confirm call only starts the flow. The matching result
 * method must later be given the request code and intent data that the fragment receives.
 */
package com.dormeria.lib.stripe

import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.SetupIntentResult
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class DefaultStripeAdapter(
    private val stripeProvider: StripeProvider
) : StripeAdapter {

  override suspend fun confirmSetupIntent(fragment: Fragment, params: ConfirmSetupIntentParams) {
    stripeProvider.getStripe().confirmSetupIntent(fragment, params)
  }

  override suspend fun onSetupResult(requestCode: Int, data: Intent?): SetupResult {
    val stripe = stripeProvider.getStripe()
    // Suspends until the SDK calls exactly one callback, and rethrows an SDK error to the caller,
    // who must handle it.
    val result = suspendCoroutine<SetupIntentResult> {
      stripe.onSetupResult(
          requestCode,
          data,
          (object : ApiResultCallback<SetupIntentResult> {
            override fun onSuccess(result: SetupIntentResult) {
              it.resume(result)
            }

            override fun onError(e: Exception) {
              it.resumeWithException(e)
            }
          })
      )
    }
    // Keeps only the payment method id and status from the returned setup intent and drops the
    // other intent details.
    return SetupResult(result.intent.paymentMethodId, result.intent.status)
  }

  override suspend fun confirmPayment(fragment: Fragment, paymentMethodId: String, clientSecret: String) {
    val stripe = stripeProvider.getStripe()
    // Confirms with a payment method that already exists, matched to the intent through its client
    // secret.
    stripe.confirmPayment(
        fragment,
        ConfirmPaymentIntentParams.createWithPaymentMethodId(
            paymentMethodId,
            clientSecret
        )
    )
  }

  override suspend fun onPaymentResult(requestCode: Int, data: Intent?): PaymentResult {
    val stripe = stripeProvider.getStripe()
    val result = suspendCoroutine<PaymentIntentResult> {
      stripe.onPaymentResult(
          requestCode,
          data,
          (object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
              it.resume(result)
            }

            override fun onError(e: Exception) {
              it.resumeWithException(e)
            }
          })
      )
    }
    return PaymentResult(result.intent.paymentMethodId, result.intent.status)
  }
}
