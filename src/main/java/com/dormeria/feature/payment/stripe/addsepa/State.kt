/*
 * Screen state is Loading, Failed, or Ready with the form fields, an IBAN defaulting empty, and an
 * Operation defaulting to Idle.
 */
package com.dormeria.feature.payment.stripe.addsepa

internal sealed class State {
    object Loading : State()

    data class Ready(
        val name: String,
        val email: String,
        val company: String,
        val iban: String = "",
        val operation: Operation = Operation.Idle,
    ) : State()

    object Failed : State()
}
