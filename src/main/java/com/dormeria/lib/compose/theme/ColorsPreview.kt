/*
 * Renders design-time previews of each color role in IokiTheme.colors, with one parameterless
 * @Preview function per role. Base roles go to ColorPreview as a plain full-width swatch. "On"
 * roles go to OnColorPreview, which draws a short label in the foreground color over its matching
 * base color so the pairing's legibility can be judged. Every preview is wrapped in
 * PreviewContainer and given the file-private gray backgroundColor. The only shared state is that
 * constant and the theme colors read during composition.
 */
package com.dormeria.lib.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dormeria.lib.compose.composables.PreviewContainer

/**
 * Preview functions take no arguments here, and the function name labels each preview in the IDE.
 * The swatch shows whatever IokiTheme.colors.primary resolves to when the preview composes.
 */
@Preview
@Composable
fun PrimaryColor() {
    // The right-hand backgroundColor is the file-private gray constant at the bottom, not a theme
    // color. Changing that constant restyles the container of every preview in this file at once.
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.primary)
    }
}

@Preview
@Composable
fun PrimaryVariantColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.primaryVariant)
    }
}

/**
 * On-color previews put the foreground role over its own base role, such as onPrimary over
 * primary. This shows text against the surface it is meant to sit on. The label text names that
 * base role.
 */
@Preview
@Composable
fun OnPrimaryColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Primary",
            foregroundColor = IokiTheme.colors.onPrimary,
            backgroundColor = IokiTheme.colors.primary
        )
    }
}

@Preview
@Composable
fun SecondaryColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.secondary)
    }
}

@Preview
@Composable
fun SecondaryVariantColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.secondaryVariant)
    }
}

@Preview
@Composable
fun OnSecondaryColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Secondary",
            foregroundColor = IokiTheme.colors.onSecondary,
            backgroundColor = IokiTheme.colors.secondary
        )
    }
}

@Preview
@Composable
fun BackgroundColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.background)
    }
}

/**
 * onBackground is a group with normal, weak, disabled, primary and secondary members, each
 * previewed separately. All five use the same "Background" label over the same background color,
 * so only the text color differs between them. The onSurface group below follows the same scheme
 * with the "Surface" label.
 */
@Preview
@Composable
fun OnBackgroundColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Background",
            foregroundColor = IokiTheme.colors.onBackground.normal,
            backgroundColor = IokiTheme.colors.background
        )
    }
}

@Preview
@Composable
fun OnBackgroundWeakColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Background",
            foregroundColor = IokiTheme.colors.onBackground.weak,
            backgroundColor = IokiTheme.colors.background
        )
    }
}

@Preview
@Composable
fun OnBackgroundDisabledColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Background",
            foregroundColor = IokiTheme.colors.onBackground.disabled,
            backgroundColor = IokiTheme.colors.background
        )
    }
}

@Preview
@Composable
fun OnBackgroundPrimaryColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Background",
            foregroundColor = IokiTheme.colors.onBackground.primary,
            backgroundColor = IokiTheme.colors.background
        )
    }
}

@Preview
@Composable
fun OnBackgroundSecondaryColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Background",
            foregroundColor = IokiTheme.colors.onBackground.secondary,
            backgroundColor = IokiTheme.colors.background
        )
    }
}

@Preview
@Composable
fun SurfaceColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.surface)
    }
}

@Preview
@Composable
fun OnSurfaceColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Surface",
            foregroundColor = IokiTheme.colors.onSurface.normal,
            backgroundColor = IokiTheme.colors.surface
        )
    }
}

@Preview
@Composable
fun OnSurfaceWeakColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Surface",
            foregroundColor = IokiTheme.colors.onSurface.weak,
            backgroundColor = IokiTheme.colors.surface
        )
    }
}

@Preview
@Composable
fun OnSurfaceDisabledColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Surface",
            foregroundColor = IokiTheme.colors.onSurface.disabled,
            backgroundColor = IokiTheme.colors.surface
        )
    }
}

@Preview
@Composable
fun OnSurfacePrimaryColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Surface",
            foregroundColor = IokiTheme.colors.onSurface.primary,
            backgroundColor = IokiTheme.colors.surface
        )
    }
}

@Preview
@Composable
fun OnSurfaceSecondaryColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Surface",
            foregroundColor = IokiTheme.colors.onSurface.secondary,
            backgroundColor = IokiTheme.colors.surface
        )
    }
}

@Preview
@Composable
fun ErrorColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.error)
    }
}

@Preview
@Composable
fun OnErrorColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Error",
            foregroundColor = IokiTheme.colors.onError,
            backgroundColor = IokiTheme.colors.error
        )
    }
}

@Preview
@Composable
fun RideStartColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.rideStart)
    }
}

/**
 * The ride start and ride end pairs follow the same two-preview pattern, a plain swatch plus a
 * labeled on-color check.
 */
@Preview
@Composable
fun OnRideStartColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Ride start",
            foregroundColor = IokiTheme.colors.onRideStart,
            backgroundColor = IokiTheme.colors.rideStart
        )
    }
}

@Preview
@Composable
fun RideEndColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        ColorPreview(color = IokiTheme.colors.rideEnd)
    }
}

@Preview
@Composable
fun OnRideEndColor() {
    PreviewContainer(backgroundColor = backgroundColor) {
        OnColorPreview(
            foregroundText = "Ride end",
            foregroundColor = IokiTheme.colors.onRideEnd,
            backgroundColor = IokiTheme.colors.rideEnd
        )
    }
}

/**
 * Draws an empty box with a fixed height of 20dp, stretched to the container's width. The box has
 * no content, so the fixed height is what keeps the swatch visible.
 */
@Composable
fun ColorPreview(color: Color) {
    Box(
        modifier = Modifier
            .height(20.dp)
            .fillMaxWidth()
            .background(color)
    )
}

/**
 * Same 20dp full-width strip as ColorPreview, but filled with backgroundColor and holding one
 * centered line of text in foregroundColor.
 */
@Composable
fun OnColorPreview(
    foregroundText: String,
    foregroundColor: Color,
    backgroundColor: Color
) {
    Box(
        modifier = Modifier
            .height(20.dp)
            .fillMaxWidth()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The color is passed straight to Text, so the label shows exactly the foreground role
        // being previewed.
        Text(
            text = foregroundText,
            color = foregroundColor
        )
    }
}

/**
 * Being private, this constant is visible only in this file, where it serves as the container
 * backdrop for every preview. Color.Gray is a mid gray, which lets both light and dark swatches
 * stand apart from it.
 */
private val backgroundColor: Color = Color.Gray
