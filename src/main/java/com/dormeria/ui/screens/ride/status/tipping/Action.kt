/*
 * Closed set of tipping actions, so a when over Action can cover every case; most carry the data
 * their step needs.
 */
package com.dormeria.ui.screens.ride.status.tipping

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef

internal sealed class Action {
    data class Done(val isSuccessful: Boolean) : Action()
    data class ShowError(val message: TextRef) : Action()
    object LoadInitialTipData : Action()
    data class ShowPaymentMethodChooser(val availablePaymentMethods: List<PaymentMethod>) : Action()
    /**
     * SendTip bundles the host fragment with the ride id, tip amount and chosen payment method.
     */
    data class SendTip(
        val hostFragment: Fragment,
        val rideId: String,
        val money: Money,
        val paymentMethod: PaymentMethod,
    ) : Action()
}
