/*
 * Outcome of a purchase action: success with a value, a connectivity failure, or an unknown error
 * with an optional message.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.textref.TextRef

sealed class PurchaseResult<out T> {

    data class Success<out T>(val value: T) : PurchaseResult<T>()

    object ConnectivityError : PurchaseResult<Nothing>()

    data class UnknownError(val message: TextRef?) : PurchaseResult<Nothing>()
}
