/*
 * Screen state that is loading, failed or ready, where ready holds the user id, support email,
 * SEPA debits and operation.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.models.PaymentMethod

internal sealed class State {
    object Loading : State()
    object Failed : State()
    /**
     * The SEPA debits default to an empty list and the operation defaults to Operation.Idle.
     */
    data class Ready(
        val userId: String,
        val supportEmail: String,
        val sepas: List<PaymentMethod.SepaDebit> = emptyList(),
        val operation: Operation = Operation.Idle
    ) : State()
}
