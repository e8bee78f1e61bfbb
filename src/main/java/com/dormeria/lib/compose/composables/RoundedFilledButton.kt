/*
 * Draws a rounded, themed action button on top of the Material floating action button, with a
 * fixed minimum size, primary background and flat elevation, plus a preview inside
 * PreviewContainer.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dormeria.lib.compose.theme.themeColors

@Composable
fun RoundedFilledButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.sizeIn(minWidth = 116.dp, minHeight = 36.dp),
        backgroundColor = themeColors.primary,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 2.dp, pressedElevation = 2.dp),
    ) {
        Box(
            modifier = Modifier.padding(start = 26.dp, end = 26.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label is always shown uppercase, so "button text" renders as BUTTON TEXT.
            Text(text = text.uppercase())
        }
    }
}

@Composable
@Preview
fun PreviewRoundedFilledButton() {
    PreviewContainer {
        RoundedFilledButton(text = "button text", onClick = {})
    }
}
