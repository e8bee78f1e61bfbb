/*
 * One-off events from the state machine; the only kind is an error carrying text.
 */
package com.dormeria.feature.user.edit.phonenumber

import com.dormeria.textref.TextRef

internal sealed class Signal {
    data class Error(val text: TextRef) : Signal()
}
