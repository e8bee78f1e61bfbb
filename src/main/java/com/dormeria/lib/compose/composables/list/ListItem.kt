/*
 * Wraps the Material list item so that every item gets the same text styling. An optional drawable
 * id becomes a tinted icon slot. Optional secondary text is wrapped in style providers before it
 * is handed on. The main text is given body1 typography, and the modifier and trailing content are
 * passed through unchanged. A preview renders a text-only item inside PreviewContainer.
 */
package com.dormeria.lib.compose.composables.list

import androidx.annotation.DrawableRes
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem as MdcListItem
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.dormeria.lib.compose.composables.PreviewContainer
import com.dormeria.lib.compose.theme.themeColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    secondaryText: @Composable (() -> Unit)? = null,
    singleLineSecondaryText: Boolean = true,
    trailing: @Composable (() -> Unit)? = null,

    text: @Composable () -> Unit
) {
    // A null id leaves the icon slot null, so no icon is composed. Otherwise the lambda captures
    // the id and loads it through painterResource when the slot is drawn.
    val iconContent: @Composable (() -> Unit)? = icon?.let { reference ->
        {
            // The tint comes from themeColors.onSurfaceWeak, so the icon follows the current theme
            // rather than the drawable's own colors.
            Icon(
                painter = painterResource(reference),
                contentDescription = null,
                tint = themeColors.onSurfaceWeak
            )
        }
    }
    val secondaryContent: @Composable (() -> Unit)? = secondaryText?.let {
        {
            // Material applies its own reduced content alpha to secondary text. Forcing alpha 1
            // here makes onSurfaceWeak show at its exact value instead of being dimmed a second
            // time.
            CompositionLocalProvider(LocalContentAlpha provides 1f) {
                ProvideTextStyle(
                    value = MaterialTheme.typography.body2.copy(
                        color = themeColors.onSurfaceWeak
                    ),
                    content = it
                )
            }
        }
    }

    MdcListItem(
        modifier = modifier,
        icon = iconContent,
        secondaryText = secondaryContent,
        singleLineSecondaryText = singleLineSecondaryText,
        trailing = trailing,
        text = { ProvideTextStyle(MaterialTheme.typography.body1, text) }
    )
}

@Preview(showSystemUi = true, name = "ListItem", showBackground = true)
@Composable
fun PreviewListItem() = PreviewContainer {
    // Only the required text slot is supplied, so the preview shows the layout with every optional
    // slot null.
    ListItem(text = { Text("Hello world") })
}
