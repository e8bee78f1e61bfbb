/*
 * Provides a row-scoped slot that shows the opt-in label. Kotlin's uppercase() converts the text
 * to upper case using invariant locale rules.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dormeria.feature.messagecenter.R

internal val optedOutContentLambda1: @Composable RowScope.() -> Unit =
    @Composable { Text(stringResource(R.string.message_opt_in).uppercase()) }
