/*
 * Sealed set of one-off commands for the cards screen: navigate, show an error, add a card, or
 * delete one by id.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

internal sealed class Action {
    data class Navigate(val destination: Destination) : Action()
    data class ShowError(val errorMessage: TextRef) : Action()
    object AddCard : Action()
    data class Delete(val paymentMethodId: String) : Action()
}
