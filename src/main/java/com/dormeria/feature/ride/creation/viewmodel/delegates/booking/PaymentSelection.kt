/*
 * Payment method state: none, loading, or a loaded list plus an optional selection defaulting to
 * null.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.domain.payment.models.PaymentMethod

sealed interface PaymentSelection {
    object None : PaymentSelection
    object Loading : PaymentSelection
    data class Present(
        val paymentMethods: List<PaymentMethod>,
        val selected: PaymentMethod? = null,
    ) : PaymentSelection
}
