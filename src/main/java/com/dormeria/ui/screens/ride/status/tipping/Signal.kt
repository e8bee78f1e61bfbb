/*
 * One-off outcomes: finishing with a success flag, opening a chooser over the given payment
 * methods, or showing an error message.
 */
package com.dormeria.ui.screens.ride.status.tipping

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef

sealed class Signal {
    data class Done(val isSuccessful: Boolean) : Signal()
    data class ShowPaymentMethodChooser(val availablePaymentMethods: List<PaymentMethod>) : Signal()
    data class Error(val message: TextRef) : Signal()
}
