/*
 * Payment outcome: payment method id and intent status, both nullable.
 */
package com.dormeria.lib.stripe

import com.stripe.android.model.StripeIntent

data class PaymentResult(val paymentMethodId: String?, val intentStatus: StripeIntent.Status?)
