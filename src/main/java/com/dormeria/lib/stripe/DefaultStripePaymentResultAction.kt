/*
 * Turns a payment result that the fragment receives into a plain success or failure.
 */
package com.dormeria.lib.stripe

import android.content.Intent
import com.stripe.android.model.StripeIntent
import javax.inject.Inject

internal class DefaultStripePaymentResultAction @Inject constructor(
    private val stripeAdapter: StripeAdapter
) : StripePaymentResultAction {

  override suspend fun invoke(requestCode: Int, data: Intent?): StripePaymentResultAction.Result {
    val paymentResult = stripeAdapter.onPaymentResult(requestCode, data)
    // Only Succeeded counts as success, and every other status maps to Failed. Errors from the
    // adapter pass through uncaught.
    return when (paymentResult.intentStatus) {
      StripeIntent.Status.Succeeded -> StripePaymentResultAction.Result.Success
      else -> StripePaymentResultAction.Result.Failed
    }
  }
}
