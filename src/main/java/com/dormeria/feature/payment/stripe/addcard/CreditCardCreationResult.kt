/*
 * Result of preparing a card: a deferred Stripe confirmation to run with a Fragment, or an
 * optional error text.
 */
package com.dormeria.feature.payment.stripe.addcard

import androidx.fragment.app.Fragment

import com.dormeria.textref.TextRef

sealed class CreditCardCreationResult {
    data class Success(val confirmSetup: suspend (Fragment) -> Unit) : CreditCardCreationResult()
    data class Error(val error: TextRef? = null) : CreditCardCreationResult()
}
