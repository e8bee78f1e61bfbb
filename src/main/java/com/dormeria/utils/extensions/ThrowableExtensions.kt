/*
 * Uses the throwable's message as literal text, or a generic error string resource when the
 * message is null.
 */
package com.dormeria.utils.extensions

import com.dormeria.lib.strings.R
import com.dormeria.textref.TextRef

fun Throwable.messageText(): TextRef = message
    ?.let { TextRef.string(it.toString()) }
    ?: TextRef.stringRes(R.string.common_error_generic)
