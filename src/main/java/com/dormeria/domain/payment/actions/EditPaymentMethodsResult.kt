/*
 * Outcomes of editing payment methods: success, a connectivity failure, or an unknown error with
 * an optional message.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.textref.TextRef

sealed class EditPaymentMethodsResult {
    object Success : EditPaymentMethodsResult()

    data class UnknownError(
        val message: TextRef?
    ) : EditPaymentMethodsResult()

    object ConnectivityError : EditPaymentMethodsResult()
}
