/*
 * Wraps the Material text button so that callers pass the label as a plain string, which is shown
 * in upper case, and adds a preview that renders it inside PreviewContainer.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    ) {
        // Because of the upper-casing, a label passed as "Text button" is displayed as "TEXT
        // BUTTON".
        Text(text = text.uppercase())
    }
}

@Preview
@Composable
fun PreviewTextButton() {
    PreviewContainer {
        TextButton(onClick = {}, text = "Text button")
    }
}
