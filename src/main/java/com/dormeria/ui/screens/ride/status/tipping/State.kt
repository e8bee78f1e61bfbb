/*
 * Stages of the tipping flow: nothing started yet, initialising for a ride id, then ready with the
 * three fixed amounts, the custom amount and its minimum, the current selection, the payment
 * choice and the display flags.
 */
package com.dormeria.ui.screens.ride.status.tipping

import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod

sealed class State {
    object PreStart : State()
    data class Initialising(val rideId: String) : State()
    /**
     * The defaults describe a freshly ready screen: no fixed button selected, no payment method
     * chosen, the custom input cleared with no error shown, and not loading.
     */
    data class Ready(
        val rideId: String,
        val customTipAmount: Money,
        val customMinAmount: Money,
        val firstButtonValue: Money,
        val secondButtonValue: Money,
        val thirdButtonValue: Money,
        val fixedTipValueButtonSelected: FixedTipValueButton = FixedTipValueButton.None,
        val chosenPaymentMethod: PaymentMethod? = null,
        val availablePaymentMethods: List<PaymentMethod> = emptyList(),
        val customInputErrorVisible: Boolean = false,
        val customInputClear: Boolean = true,
        val isLoading: Boolean = false,
    ) : State()
}
