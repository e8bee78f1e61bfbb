/*
 * Shared composable lambdas: an empty placeholder and one that shows step 1 with its string.
 */
package com.dormeria.ui.screens.onboarding

import androidx.compose.runtime.Composable
import com.dormeria.R

internal val emptyContent: @Composable () -> Unit = {}

internal val stepOneContent: @Composable () -> Unit =
    @Composable {
        Step(1, R.string.onboarding_step1)
    }
