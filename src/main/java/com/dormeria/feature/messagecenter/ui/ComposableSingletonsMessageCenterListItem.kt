/*
 * Holds two fixed composable slots: a row-scoped one that draws ListItemBackground, and one that
 * renders nothing.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val messageCenterListItemLambda1: @Composable RowScope.() -> Unit =
    @Composable { ListItemBackground() }
internal val messageCenterListItemLambda2: @Composable () -> Unit =
    @Composable {}
