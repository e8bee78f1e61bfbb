/*
 * One-off effects the state machine sends out through its sendSignal callback: an error message to
 * show, or a destination to navigate to.
 */
package com.dormeria.ui.screens.payment.paypal

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

internal sealed class Signal {
    data class ShowError(val message: TextRef) : Signal()

    data class Navigate(val destination: Destination) : Signal()
}
