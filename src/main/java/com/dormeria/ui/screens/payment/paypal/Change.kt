/*
 * Defines the closed set of changes that drive the screen's Knot state machine, with each result
 * case written beside the request it answers.
 */
package com.dormeria.ui.screens.payment.paypal

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

internal sealed class Change {

    object Add : Change()

    data class Navigate(val destination: Destination) : Change()

    /**
     * Success and Failure sit inside LoadItems and Delete only for naming; they extend Change
     * directly, not their enclosing case.
     */
    object LoadItems : Change() {
        data class Success(val items: List<PaypalItem>) : Change()

        object Failure : Change()
    }

    data class Delete(val id: String) : Change() {
        object Success : Change()

        data class Failure(val message: TextRef) : Change()
    }

    data class Reset(val errorMessage: TextRef?) : Change()
}
