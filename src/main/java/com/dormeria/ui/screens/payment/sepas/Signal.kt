/*
 * Events the screen logic emits, each carrying what an action stream needs, such as error text,
 * menu items, email data, the SEPA debit to delete, or a destination.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.utils.CallableTextIconItem

internal sealed class Signal {
    data class ShowError(val message: TextRef) : Signal()
    data class ShowSepaActions(val sepaActions: List<CallableTextIconItem>) : Signal()
    data class OpenEmailClient(val emailData: EmailData) : Signal()
    data class ShowDeleteDialog(val sepa: PaymentMethod.SepaDebit) : Signal()
    data class OpenAddSepaScreen(val destination: Destination) : Signal()
}
