/*
 * Closed set of primer stages: initial, sending the decision, and complete.
 */
package com.dormeria.marketing.primer

internal sealed class State {
    object Initial : State()
    object SendingDecision : State()
    object Complete : State()
}
