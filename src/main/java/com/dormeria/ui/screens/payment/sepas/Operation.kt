/*
 * Closed set of states: idle, navigating, or deleting with a retained SEPA debit list.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.models.PaymentMethod

internal sealed class Operation {

    object Idle : Operation()

    object Navigating : Operation()

    data class Deleting(val oldSepas: List<PaymentMethod.SepaDebit>) : Operation()
}
