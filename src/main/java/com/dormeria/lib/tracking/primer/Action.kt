/*
 * Inputs to the tracking primer: initialize, save a tracking choice, show an error.
 */
package com.dormeria.lib.tracking.primer

sealed class Action {
    object Initialize : Action()
    data class SaveChoice(val tracking: Boolean) : Action()
    object ShowError : Action()
}
