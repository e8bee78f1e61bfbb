/*
 * Outcome of saving a confirmed card: success, failed Stripe confirmation, or an error with
 * optional text.
 */
package com.dormeria.feature.payment.stripe.addcard

import com.dormeria.textref.TextRef

sealed class CreditCardSaveResult {
    object Success : CreditCardSaveResult()
    object StripeConfirmationFailure : CreditCardSaveResult()
    data class Error(val error: TextRef? = null) : CreditCardSaveResult()
}
