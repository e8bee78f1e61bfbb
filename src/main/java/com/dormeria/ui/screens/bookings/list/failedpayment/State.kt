/*
 * Sealed set of screen states for paying for a list of bookings; Ready and Paying carry identical
 * payment fields.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.bookings.list.Booking

internal sealed class State {
    object Initialization : State() {
        /**
         * Nested inside Initialization but extends State directly, so it is not an Initialization.
         */
        object Error : State()
    }

    data class Ready(
        val paymentAmount: Int,
        val paymentAmountText: TextRef,
        val bookings: List<Booking>,
        val selectedPaymentMethod: PaymentMethod?,
        val paymentMethods: List<PaymentMethod>,
    ) : State()

    /**
     * Same fields as Ready, so a move between the two copies each value across.
     */
    data class Paying(
        val paymentAmount: Int,
        val paymentAmountText: TextRef,
        val bookings: List<Booking>,
        val selectedPaymentMethod: PaymentMethod?,
        val paymentMethods: List<PaymentMethod>,
    ) : State()

    object Close : State()
}
