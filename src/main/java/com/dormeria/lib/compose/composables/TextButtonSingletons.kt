/*
 * Stores one composable lambda with a TextButton whose remembered label starts as "Text Button"
 * and switches to a fixed message on click, staying there afterward.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object TextButtonSingletons {
  internal val lambda1: @Composable () -> Unit = {
    var text by remember { mutableStateOf("Text Button") }
    TextButton(
    onClick = { text = "Look ma! I got clicked" },
    text = text)
  }
}
