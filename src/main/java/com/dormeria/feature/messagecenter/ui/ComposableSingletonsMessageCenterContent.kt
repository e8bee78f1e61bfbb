/*
 * Provides a composable slot that places a SnackbarHost for the given SnackbarHostState. The host
 * is padded by the navigation-bar insets so snackbars are not drawn under the system navigation
 * bar.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * With applyTop = false, only the start, end and bottom navigation-bar insets become padding.
 * LocalWindowInsets is read at composition time, so an ancestor must provide window insets for
 * this padding to be non-zero.
 */
internal val messageCenterContentLambda1: @Composable (SnackbarHostState) -> Unit =
    @Composable { hostState ->
        SnackbarHost(
            hostState = hostState,
            modifier = Modifier.padding(
                rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.navigationBars,
                    applyTop = false
                )
            )
        )
    }
