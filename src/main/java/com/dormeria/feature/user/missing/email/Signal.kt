/*
 * Events for the view: show the terms dialog, or report an error's text.
 */
package com.dormeria.feature.user.missing.email

import com.dormeria.textref.TextRef

internal sealed class Signal {

    object ShowTosDialog : Signal()

    data class Error(
        val message: TextRef,
    ) : Signal()
}
