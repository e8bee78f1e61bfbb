package com.dormeria.lib.compose.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * The Material [Colors] of the theme ([material]) plus the white-label colours that Material has no
 * slot for.
 */
class WhiteLabelColors(
    system: Colors,
    val tertiary: Color,
    val onTertiary: Color,
    val onBackgroundWeak: Color,
    val onBackgroundDisabled: Color,
    val onBackgroundPrimary: Color,
    val onBackgroundSecondary: Color,
    val onSurfaceWeak: Color,
    val onSurfaceDisabled: Color,
    val onSurfacePrimary: Color,
    val onSurfaceSecondary: Color,
    val rideStart: Color,
    val rideEnd: Color,
    val onRideStart: Color,
    val onRideEnd: Color,
    val switchSurface: Color
) {
    val material: Colors = system

    val primary get() = material.primary
    val primaryVariant get() = material.primaryVariant
    val secondary get() = material.secondary
    val secondaryVariant get() = material.secondaryVariant
    val background get() = material.background
    val surface get() = material.surface
    val error get() = material.error
    val onPrimary get() = material.onPrimary
    val onSecondary get() = material.onSecondary
    val onBackground get() = material.onBackground
    val onSurface get() = material.onSurface
    val onError get() = material.onError
    val isLight get() = material.isLight
}
