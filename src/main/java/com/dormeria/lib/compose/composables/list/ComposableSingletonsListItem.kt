/*
 * Holds three composable lambdas as singleton values; two show fixed sample text, and the third
 * passes those two as the text slots of a ListItem with a help icon.
 */
package com.dormeria.lib.compose.composables.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.dormeria.lib.compose.R

object `ComposableSingletons$ListItemKt` {
    internal val `lambda-1`: @Composable () -> Unit =
        @Composable {
            Text(
                text = "I'm the list item secondary text!"
            )
        }

    internal val `lambda-2`: @Composable () -> Unit =
        @Composable {
            Text(
                text = "I'm a list item!"
            )
        }

    /**
     * The secondary text comes from lambda-1 and the primary text from lambda-2, so every
     * composition reuses the same stored lambda instances.
     */
    internal val `lambda-3`: @Composable () -> Unit =
        @Composable {
            // The package's own ListItem, not the Material one
            ListItem(
                icon = R.drawable.ic_help,
                secondaryText = `lambda-1`,
                text = `lambda-2`
            )
        }
}
