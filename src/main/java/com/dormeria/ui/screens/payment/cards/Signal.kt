/*
 * One-off events kept apart from State: a screen to open or an error message to show.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

internal sealed class Signal {
    data class NavigateToScreen(val destination: Destination) : Signal()
    data class Error(val message: TextRef) : Signal()
}
