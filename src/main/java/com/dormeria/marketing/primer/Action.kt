/*
 * Side effects the reducer emits: send a grant or decline, or report a failed change.
 */
package com.dormeria.marketing.primer

internal sealed class Action {
    object Grant : Action()
    object Decline : Action()
    data class ShowError(val change: Change) : Action()
}
