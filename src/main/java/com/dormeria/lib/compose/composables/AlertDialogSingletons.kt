/*
 * Keeps one stored RowScope composable lambda that shows the text "Show Dialog", built once and
 * reused.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object AlertDialogSingletons {
  internal val lambda1: @Composable RowScope.() -> Unit = {
    Text("Show Dialog")
  }
}
