/*
 * Collects one action's title and click handler. check insists that exactly one of text or textId
 * is set, counting textId 0 as unset, and returns the builder for chaining.
 */
package com.dormeria.ui.widgets

import com.dormeria.textref.TextRef

@BottomOptionsDsl
class ActionBuilder internal constructor() {

    var text: TextRef? = null
    var textId: Int = 0

    var onClick: (() -> Unit)? = null

    internal fun check() = apply {
        if (text == null && textId == 0) {
            throw IllegalStateException(
                    "Use action { text } or action { textId } to set option title.")
        } else if (text != null && textId != 0) {
            throw IllegalStateException("Use either action { text } or action { textId }, not both.")
        }
    }
}
