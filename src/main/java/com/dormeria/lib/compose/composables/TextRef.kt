/*
 * Turns TextRef values into strings using the Android Context of the current composition; the
 * nullable variant returns null when given null.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.dormeria.textref.TextRef

@Composable
fun textRef(textRef: TextRef): String {
    return textRef.resolve(LocalContext.current)
}

@Composable
fun textRefOrNull(ref: TextRef?): String? {
    return ref?.resolve(LocalContext.current)
}
