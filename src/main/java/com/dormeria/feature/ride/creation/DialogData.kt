/*
 * Describes a dialog as plain data: either a Basic title-and-message dialog or a CustomView built
 * from a layout resource. Each variant has an optional positive button, an optional negative
 * button and an optional event to send on dismissal.
 */
package com.dormeria.feature.ride.creation

import androidx.annotation.LayoutRes
import com.dormeria.textref.TextRef

sealed class DialogData<Event> {

    abstract val positiveButton: Button<Event>?
    abstract val negativeButton: Button<Event>?
    abstract val dismissEvent: Event?

    data class Basic<Event>(
        val title: TextRef? = null,
        val message: TextRef? = null,
        override val positiveButton: Button<Event>? = null,
        override val negativeButton: Button<Event>? = null,
        override val dismissEvent: Event? = null
    ) : DialogData<Event>()

    data class CustomView<Event>(
        @LayoutRes val layout: Int,
        override val positiveButton: Button<Event>? = null,
        override val negativeButton: Button<Event>? = null,
        override val dismissEvent: Event? = null
    ) : DialogData<Event>()

    /**
     * Declared out, so a Button<Nothing> with no click event fits any Button<Event> slot.
     */
    data class Button<out Event>(
        val text: TextRef,
        val clickEvent: Event? = null
    )
}
