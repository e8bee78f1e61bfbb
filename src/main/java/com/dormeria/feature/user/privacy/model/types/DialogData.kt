/*
 * Holds a dialog's title, message and two buttons; each button may carry an optional Event, null
 * by default.
 */
package com.dormeria.feature.user.privacy.model.types

import com.dormeria.feature.user.privacy.model.Event
import com.dormeria.textref.TextRef

data class DialogData(
    val title: TextRef,
    val message: TextRef,
    val positiveButton: Button,
    val negativeButton: Button,
) {
    data class Button(val title: TextRef, val event: Event? = null)
}
