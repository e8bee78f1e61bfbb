/*
 * Two states: still initializing, or ready with the payment amount as text.
 */
package com.dormeria.feature.failedpayment.primer

import com.dormeria.textref.TextRef

sealed class State {
    object Initialization : State()
    data class Ready(val paymentAmount: TextRef) : State()
}
