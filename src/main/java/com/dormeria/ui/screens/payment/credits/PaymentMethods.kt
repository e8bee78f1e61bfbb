/*
 * Models the payment-method list as four states: not yet known, loading, none, or a list of
 * methods.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.domain.payment.models.PaymentMethod

sealed class PaymentMethods {
    object Unknown : PaymentMethods()
    object Loading : PaymentMethods()
    object Empty : PaymentMethods()
    data class NonEmpty(val methods: List<PaymentMethod>) : PaymentMethods()
}
