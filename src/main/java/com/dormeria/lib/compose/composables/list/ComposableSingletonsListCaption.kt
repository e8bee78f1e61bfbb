/*
 * Keeps, in a singleton object, a composable lambda that shows a ListCaption with fixed sample
 * caption text.
 */
package com.dormeria.lib.compose.composables.list

import androidx.compose.runtime.Composable

object `ComposableSingletons$ListCaptionKt` {
    internal val `lambda-1`: @Composable () -> Unit =
        @Composable {
            ListCaption(
                text = "I'm a caption!"
            )
        }
}
