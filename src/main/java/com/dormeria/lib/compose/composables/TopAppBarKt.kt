/*
 * Builds a Material top app bar with a back-arrow button, a title and an optional progress line,
 * plus a preview of it. The bar takes its surface colors from the theme and pads its content by
 * the status bar insets so the content sits below the system status bar. Inside it, a Box layers a
 * row holding a fixed-width button slot and the title slot over a progress indicator pinned to the
 * bottom edge.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.dormeria.lib.compose.R
import com.dormeria.lib.compose.theme.themeColors

@Suppress("ComplexMethod")
@Composable
fun TopAppBar(
    title: String,
    onClickNavigation: () -> Unit,
    showProgress: Boolean = false
) {
    // The named arguments such as contentPadding and backgroundColor match the Material TopAppBar
    // overload, so this call goes to the library bar and does not recurse into this function.
    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = themeColors.surface,
        contentColor = themeColors.onSurface,
        contentPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.statusBars,
        ),
    ) {
        // The Box lets the progress indicator overlap the row instead of adding height below it.
        Box {
            Row(
                modifier = Modifier.padding(horizontal = 4.dp)
            ) {
                // The slot is 72dp minus the row's 4dp start padding, so the title begins 4 + 68 =
                // 72dp from the bar's start edge.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(72.dp - 4.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Sets high content alpha so the icon keeps full emphasis whatever alpha the
                    // enclosing bar provides.
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.high,
                        content = {
                            IconButton(
                                onClick = onClickNavigation,
                                content = {
                                    Icon(
                                        painter = painterResource(R.drawable.ioki_lib_compose_ic_arrow_back_24dp),
                                        contentDescription = stringResource(R.string.accessibility_back_button),
                                    )
                                },
                            )
                        },
                    )
                }
                // A weight of 1f gives the title all the width left after the 68dp button slot.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(
                            weight = 1f
                        ),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Applies the h6 text style and high content alpha, matching the icon's
                    // emphasis.
                    ProvideTextStyle(
                        value = MaterialTheme.typography.h6,
                        content = {
                            CompositionLocalProvider(
                                LocalContentAlpha provides ContentAlpha.high,
                                content = {
                                    Text(title)
                                },
                            )
                        },
                    )
                }
            }
            if (showProgress) {
                // No progress value is passed, so the indicator animates indeterminately for as
                // long as showProgress stays true.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth().align(alignment = Alignment.BottomCenter)
                )
            }
        }
    }
}

/**
 * Showing the system UI puts a status bar in the preview, so the inset padding can be checked.
 */
@Preview(
    showSystemUi = true,
)
@Composable
fun PreviewTopAppBar() {
    PreviewContainer {
        TopAppBar(
            title = "Title",
            onClickNavigation = {},
            showProgress = false,
        )
    }
}
