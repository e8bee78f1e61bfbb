/*
 * Wraps a screen's content in IokiTheme, then a window-insets provider, then a Surface filled with
 * the theme's background color.
 */
package com.dormeria.lib.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets
import com.dormeria.lib.compose.theme.IokiTheme
import com.dormeria.lib.compose.theme.themeColors

@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    IokiTheme {
        ProvideWindowInsets {
            Surface(color = themeColors.background) {
                content()
            }
        }
    }
}
