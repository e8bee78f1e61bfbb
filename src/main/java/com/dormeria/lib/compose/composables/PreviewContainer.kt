package com.dormeria.lib.compose.composables

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dormeria.lib.compose.theme.IokiTheme
import com.dormeria.lib.compose.theme.themeColors

/**
 * Shows a preview in the app theme on [backgroundColor], the theme's background when null.
 */
@Composable
fun PreviewContainer(backgroundColor: Color? = null, content: @Composable () -> Unit) {
    IokiTheme {
        Surface(color = backgroundColor ?: themeColors.background, content = content)
    }
}
