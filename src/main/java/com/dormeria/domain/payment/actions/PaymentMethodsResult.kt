package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef

/**
 * UnknownError may carry a null message, so callers need their own fallback text.
 */
sealed class PaymentMethodsResult {

    /**
     * The payment methods were retrieved successfully.
     */
    data class Success(val methods: List<PaymentMethod>) : PaymentMethodsResult()

    /**
     * No connectivity available.
     */
    object ConnectivityError : PaymentMethodsResult()

    /**
     * An unknown error occurred.
     */
    data class UnknownError(val message: TextRef?) : PaymentMethodsResult()
}
