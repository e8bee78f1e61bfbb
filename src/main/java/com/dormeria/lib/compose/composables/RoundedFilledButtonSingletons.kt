/*
 * Stores one composable lambda: a RoundedFilledButton labeled "Click me!" with an empty click
 * handler.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.runtime.Composable

internal object RoundedFilledButtonSingletons {
  internal val lambda1: @Composable () -> Unit = {
    RoundedFilledButton(text = "Click me!", onClick = { })
  }
}
