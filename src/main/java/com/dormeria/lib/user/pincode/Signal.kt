/*
 * Closed set of pin-code signals: an error text, email-help or completion navigation, and clearing
 * the pin code.
 */
package com.dormeria.lib.user.pincode

import com.dormeria.textref.TextRef

internal sealed class Signal {
    data class Error(val error: TextRef) : Signal()

    /**
     * Only groups names: its nested classes extend Signal, not Navigate, so they match as Signal
     * subtypes.
     */
    sealed class Navigate {
        data class EmailHelp(val email: String) : Signal()
        object Completed : Signal()
    }

    object ClearPinCode : Signal()
}
