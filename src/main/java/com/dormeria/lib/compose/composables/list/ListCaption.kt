package com.dormeria.lib.compose.composables.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormeria.lib.compose.theme.themeColors

/**
 * The caption above a group of [ListItem]s.
 */
@Composable
fun ListCaption(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
        style = MaterialTheme.typography.subtitle2,
        color = themeColors.onSurfaceWeak
    )
}
