/*
 * Collects the title, icon and click action of one option, and check validates them.
 */
package com.dormeria.ui.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dormeria.textref.TextRef

@BottomOptionsDsl
class OptionBuilder {
    var text: TextRef? = null

    /**
     * A value of 0 counts as unset in check.
     */
    @StringRes
    var textId: Int = 0

    @DrawableRes
    var iconId: Int = 0

    var onClick: (() -> Unit)? = null

    /**
     * Throws IllegalStateException unless exactly one of text and textId is set and onClick is
     * set; on success it returns the same builder for chaining.
     */
    internal fun check(): OptionBuilder = apply {
        when {
            text == null && textId == 0 -> error("Use option { text } or option { textId } to set option title.")
            text != null && textId != 0 -> error("Use either option { text } or option { textId }, not both.")
            onClick == null -> error("Use options { onClick } to set onClick listener for '$text' option.")
        }
    }
}
