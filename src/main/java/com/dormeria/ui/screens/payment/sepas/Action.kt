/*
 * Closed set of inputs for the SEPA debit screen: load, delete one SEPA debit, show an error text,
 * and two steps toward navigation.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

internal sealed class Action {
    object Load : Action()
    data class Delete(val sepa: PaymentMethod.SepaDebit) : Action()
    data class ShowError(val message: TextRef) : Action()
    object GetSepaScreen : Action()
    data class NavigateToSepaScreen(val destination: Destination) : Action()
}
