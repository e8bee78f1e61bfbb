/*
 * Outcome of saving a SEPA method: the Error objects separate field failures (Name, Email, Iban)
 * from Generic.
 */
package com.dormeria.feature.payment.stripe.addsepa

sealed class SepaSaveResult {
    object Success : SepaSaveResult()

    sealed class Error {
        object Name : SepaSaveResult()
        object Email : SepaSaveResult()
        object Iban : SepaSaveResult()
        object Generic : SepaSaveResult()
    }
}
