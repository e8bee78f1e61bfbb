/*
 * Defines the closed set of requests this package models: loading payment methods, getting the add
 * screen, deleting one by id, navigating, and showing an error.
 */
package com.dormeria.ui.screens.payment.paypal

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

internal sealed class Action {

    object GetPaymentMethods : Action()

    object GetAddScreen : Action()

    data class Delete(val id: String) : Action()

    data class Navigate(val destination: Destination) : Action()

    data class ShowError(val message: TextRef) : Action()
}
