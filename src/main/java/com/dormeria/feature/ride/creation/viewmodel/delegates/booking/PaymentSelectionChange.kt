/*
 * Defines the state changes for payment selection: the loaded payment setup, a failed load, and
 * the user's clicks on the selector and on a method.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.feature.ride.creation.actions.LoadPaymentSetupAction
import com.dormeria.textref.TextRef

internal sealed class PaymentSelectionChange {
    data class PaymentSetupLoaded(val paymentSetup: LoadPaymentSetupAction.PaymentSetup) : PaymentSelectionChange()
    /**
     * userMessage is nullable, so a failure may carry no text for the user.
     */
    data class PaymentSetupFailed(val userMessage: TextRef?) : PaymentSelectionChange()

    object OnPaymentMethodSelectorClicked : PaymentSelectionChange()
    data class OnPaymentMethodSelected(val paymentMethod: PaymentMethod) : PaymentSelectionChange()
}
