package com.dormeria.lib.paypal

import androidx.fragment.app.FragmentActivity

/**
 * Represents an Action of the Paypal Flow.
 */
internal sealed interface Action {
    /**
     * Starts the process of asking for a client token.
     */
    data class GetClientToken(val hostActivity: FragmentActivity) : Action

    /**
     * Triggers the Paypal Flow.
     */
    data class StartPaypalFlow(val hostActivity: FragmentActivity, val clientToken: String) : Action

    /**
     * Tries to complete the Paypal Flow.
     */
    data class TryCompletePaypalFlow(val hostActivity: FragmentActivity, val clientToken: String) : Action

    /**
     * Adds a paypal method to customer.
     */
    data class AddPaypalMethod(val data: AddPaypalMethodData) : Action
}
