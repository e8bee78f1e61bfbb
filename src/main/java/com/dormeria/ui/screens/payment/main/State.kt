/*
 * Screen states: initial loading, failure, or ready items with a loading flag that defaults to
 * false.
 */
package com.dormeria.ui.screens.payment.main

internal sealed class State {

    object Loading : State()

    object Failed : State()

    data class Ready(val items: PaymentItems, val loading: Boolean = false) : State()
}
