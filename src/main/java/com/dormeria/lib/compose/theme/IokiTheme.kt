/*
 * Wraps content in a Material theme built from the palette that iokiColors returns for the
 * dark-mode flag, and also publishes that palette through a composition local that descendants
 * read via themeColors. It keeps the status bar transparent, with icons that contrast the chosen
 * mode.
 */
package com.dormeria.lib.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Code outside any IokiTheme reads fallbackWLAColors through themeColors.
 */
private val LocalColors = staticCompositionLocalOf { fallbackWLAColors }

@Composable
fun IokiTheme(
    darkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = iokiColors(darkMode)
    val systemUiController = rememberSystemUiController()
    // This runs after every successful composition, so the status bar follows darkMode changes; a
    // light theme needs dark icons.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = !darkMode
        )
    }
    CompositionLocalProvider(LocalColors provides colors) {
        MaterialTheme(
            colors = colors.material,
            typography = iokiTypography,
            content = content
        )
    }
}

val themeColors: WhiteLabelColors
    @Composable get() = LocalColors.current
