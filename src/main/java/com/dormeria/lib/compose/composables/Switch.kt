/*
 * Wraps the Material switch so each use gets theme thumb colors and a track transparency that
 * follows light or dark theme, while the checked state stays with the caller. Colors are read from
 * themeColors again on each composition, and the preview keeps a remembered local flag to show
 * toggling.
 */
package com.dormeria.lib.compose.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dormeria.lib.compose.theme.themeColors
import androidx.compose.material.Switch as MaterialSwitch

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    MaterialSwitch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = getColors(),
    )
}

/**
 * Only three colors are overridden and the rest come from SwitchDefaults; unchecked track alpha is
 * 0.38 in light theme and 0.8 otherwise.
 */
@Composable
private fun getColors(): SwitchColors {
    return SwitchDefaults.colors(
        checkedThumbColor = themeColors.secondary,
        uncheckedThumbColor = themeColors.switchSurface,
        uncheckedTrackAlpha = if (themeColors.isLight) 0.38f else 0.8f,
    )
}

@Composable
@Preview
fun PreviewSwitch() {
    PreviewContainer {
        var checked by remember { mutableStateOf(false) }
        // The callback flips the flag rather than using the value passed in.
        Switch(checked = checked, onCheckedChange = { checked = !checked })
    }
}
