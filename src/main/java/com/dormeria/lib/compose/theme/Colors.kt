/*
 * Builds the WhiteLabelColors palette in two ways: a constant fallback made from Material's
 * default light colors and fixed Color constants, and a composable that reads every color from
 * resources for a requested light or dark mode. The composable first derives a context whose
 * configuration forces the night flag from darkMode. Resource lookups through that context then
 * pick night-qualified or default values whatever the device setting is. If no derived context is
 * returned, it uses the ambient LocalContext instead.
 */
package com.dormeria.lib.compose.theme

import android.content.Context
import android.content.res.Configuration as AConfiguration

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

import com.dormeria.lib.compose.R

/**
 * Each lightColors() call builds a new default Material palette with the same values. The extra
 * slots reuse its primary, secondary, onPrimary, onSecondary and surface pairs, so this palette
 * always reports isLight as true.
 */
val fallbackWLAColors: WhiteLabelColors = WhiteLabelColors(
    system = lightColors(),
    tertiary = Color.Yellow,
    onTertiary = Color.Black,
    onBackgroundWeak = Color.Gray,
    onBackgroundDisabled = Color.LightGray,
    onBackgroundPrimary = lightColors().primary,
    onBackgroundSecondary = lightColors().secondary,
    onSurfaceWeak = Color.Gray,
    onSurfaceDisabled = Color.LightGray,
    onSurfacePrimary = lightColors().primary,
    onSurfaceSecondary = lightColors().secondary,
    rideStart = lightColors().primary,
    rideEnd = lightColors().secondary,
    onRideStart = lightColors().onPrimary,
    onRideEnd = lightColors().onSecondary,
    switchSurface = lightColors().surface
)

/**
 * Creates a [WhiteLabelColors] from the color resources of a context configured for [darkMode].
 *
 * The material `isLight` property is the inverse of [darkMode].
 */
@Composable
fun iokiColors(darkMode: Boolean): WhiteLabelColors {
    // Colors are read through the derived context, not LocalContext, so a darkMode argument that
    // differs from the system mode still resolves the matching resource qualifiers.
    val context = createDarkModeAwareContext(darkMode) ?: LocalContext.current

    // Each context.getColor call turns a color resource id into an ARGB int, and Color(Int) wraps
    // that int. A resource missing for the resolved configuration makes getColor throw.
    return WhiteLabelColors(
        system = Colors(
            primary = Color(context.getColor(R.color.primary)),
            primaryVariant = Color(context.getColor(R.color.primaryVariant)),
            secondary = Color(context.getColor(R.color.secondary)),
            secondaryVariant = Color(context.getColor(R.color.secondary)),
            background = Color(context.getColor(R.color.background)),
            surface = Color(context.getColor(R.color.surface)),
            error = Color(context.getColor(R.color.error)),
            onPrimary = Color(context.getColor(R.color.onPrimary)),
            onSecondary = Color(context.getColor(R.color.onSecondary)),
            onBackground = Color(context.getColor(R.color.onBackground)),
            onSurface = Color(context.getColor(R.color.onSurface)),
            onError = Color(context.getColor(R.color.onError)),
            isLight = !darkMode
        ),
        tertiary = Color(context.getColor(R.color.tertiary)),
        onTertiary = Color(context.getColor(R.color.onTertiary)),
        onBackgroundWeak = Color(context.getColor(R.color.onBackgroundWeak)),
        onBackgroundDisabled = Color(context.getColor(R.color.onBackgroundDisabled)),
        onBackgroundPrimary = Color(context.getColor(R.color.onBackgroundPrimary)),
        onBackgroundSecondary = Color(context.getColor(R.color.onBackgroundSecondary)),
        onSurfaceWeak = Color(context.getColor(R.color.onSurfaceWeak)),
        onSurfaceDisabled = Color(context.getColor(R.color.onSurfaceDisabled)),
        onSurfacePrimary = Color(context.getColor(R.color.onSurfacePrimary)),
        onSurfaceSecondary = Color(context.getColor(R.color.onSurfaceSecondary)),
        rideStart = Color(context.getColor(R.color.rideStart)),
        rideEnd = Color(context.getColor(R.color.rideEnd)),
        onRideStart = Color(context.getColor(R.color.onRideStart)),
        onRideEnd = Color(context.getColor(R.color.onRideEnd)),
        switchSurface = Color(context.getColor(R.color.switchSurface))
    )
}

@Composable
private fun createDarkModeAwareContext(darkMode: Boolean): Context? {
    // The configuration is copied so that changing uiMode below does not alter the ambient
    // configuration shared with the rest of the composition.
    val configuration = AConfiguration(LocalConfiguration.current)

    val darkModeConfigBit = if (darkMode) {
        AConfiguration.UI_MODE_NIGHT_YES
    } else {
        AConfiguration.UI_MODE_NIGHT_NO
    }

    // The night bits are cleared and the chosen value is set, while the UI mode type bits are
    // kept. For example, uiMode 0x11 (type normal, night no) with darkMode true gives 0x11 and not
    // 0x30 = 0x01, and 0x01 or 0x20 = 0x21.
    configuration.uiMode = darkModeConfigBit or (configuration.uiMode and AConfiguration.UI_MODE_NIGHT_MASK.inv())

    // createConfigurationContext returns a new context whose resources use the forced mode. The
    // ambient context itself stays unchanged.
    return LocalContext.current.createConfigurationContext(configuration)
}
