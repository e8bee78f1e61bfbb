/*
 * Lists the inputs the ride tipping screen handles: user actions, a start event carrying the ride
 * id, and the results of loading tip data and sending a tip. Since Change is sealed, a when over
 * it can cover every case without an else branch.
 */
package com.dormeria.ui.screens.ride.status.tipping

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.tipping.models.Tipping

internal sealed class Change {

    data class OnStart(
        val rideId: String
    ) : Change()

    // Groups the results of the initial load; the results themselves are direct Change subtypes.
    sealed class LoadInitialTipData {
        data class Success(
            val initialTippingData: Tipping,
            val lastUsedPaymentMethod: PaymentMethod?,
            val availablePaymentMethods: List<PaymentMethod>
        ) : Change()

        data class Failure(val error: TextRef) : Change()
    }

    data class ChosenPaymentMethod(
        val chosen: PaymentMethod
    ) : Change()

    data class FixedTipValue(
        val which: FixedTipValueButton
    ) : Change()

    data class CustomTipValue(
        val value: Int
    ) : Change()

    object ShowPaymentMethodChooser : Change()

    object CustomInputFocus : Change()

    /**
     * Error and Success only borrow this name as a prefix; they extend Change rather than SendTip,
     * so a check for SendTip never matches them.
     */
    data class SendTip(val hostFragment: Fragment) : Change() {
        data class Error(val message: TextRef? = null) : Change()
        object Success : Change()
    }
}
