/*
 * Defines the actions the payment-selection delegate handles: loading the payment setup, storing a
 * chosen payment method, and signals grouped under their own sealed subtype.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.widgets.CallableTextItem

internal sealed class PaymentSelectionAction : Action {
    object LoadPaymentSetup : PaymentSelectionAction()

    data class StorePaymentMethod(val paymentMethod: PaymentMethod) : PaymentSelectionAction()

    /**
     * Because Signal is nested and sealed, one when-branch can match every signal while each stays
     * a PaymentSelectionAction.
     */
    internal sealed class Signal : PaymentSelectionAction() {
        data class ShowPaymentsDialogSignal(val items: List<CallableTextItem>) : Signal()
    }
}
