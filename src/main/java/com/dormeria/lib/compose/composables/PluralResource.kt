/*
 * Resolves an Android plural string inside composition, formatted with the given arguments.
 */
package com.dormeria.lib.compose.composables

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@Composable
fun pluralResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    // Read the configuration for changes
    LocalConfiguration.current
    val context = LocalContext.current
    // Quantity only picks the plural form; pass it in formatArgs too if it should appear in the
    // text.
    return context.resources.getQuantityString(id, quantity, *formatArgs)
}
