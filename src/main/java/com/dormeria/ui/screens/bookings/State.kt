/*
 * Screen state, in which Ready records whether failed payments should be shown.
 */
package com.dormeria.ui.screens.bookings

sealed class State {

    data class Ready(
        val showFailedPayments: Boolean
    ) : State()
}
