/*
 * Holds one parameterless composable lambda per theme color, each rendering a swatch when invoked.
 * Every body reads themeColors at the moment it runs, not when the object is created, so a lambda
 * always shows the palette that is current at its call. The properties are internal vars, so code
 * in the same module may reassign one and change what later callers render.
 */
package com.dormeria.lib.compose.theme

import androidx.compose.runtime.Composable

// Shared composable lambdas rendering each theme color, and each "on" color over its background.
@Suppress("ClassName")
internal object ComposableSingletonsColorsPreviewKt {
    /**
     * Base colors and their variants go to ColorPreview with the color alone; no label is passed,
     * unlike the OnColorPreview calls below.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.primary)
    }

    internal var `lambda-2`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.primaryVariant)
    }

    /**
     * Each on-color is drawn over the base color it belongs to, here primary rather than
     * primaryVariant; the name string repeats the property name so the label matches the field.
     */
    internal var `lambda-3`: @Composable () -> Unit = {
        OnColorPreview(name = "onPrimary", color = themeColors.onPrimary, background = themeColors.primary)
    }

    internal var `lambda-4`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.secondary)
    }

    internal var `lambda-5`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.secondaryVariant)
    }

    internal var `lambda-6`: @Composable () -> Unit = {
        OnColorPreview(name = "onSecondary", color = themeColors.onSecondary, background = themeColors.secondary)
    }

    internal var `lambda-7`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.background)
    }

    /**
     * All five onBackground entries, including weak, disabled, primary and secondary, share
     * background as their backdrop, so a change to background alters all five previews.
     */
    internal var `lambda-8`: @Composable () -> Unit = {
        OnColorPreview(name = "onBackground", color = themeColors.onBackground, background = themeColors.background)
    }

    internal var `lambda-9`: @Composable () -> Unit = {
        OnColorPreview(name = "onBackgroundWeak", color = themeColors.onBackgroundWeak, background = themeColors.background)
    }

    internal var `lambda-10`: @Composable () -> Unit = {
        OnColorPreview(name = "onBackgroundDisabled", color = themeColors.onBackgroundDisabled, background = themeColors.background)
    }

    internal var `lambda-11`: @Composable () -> Unit = {
        OnColorPreview(name = "onBackgroundPrimary", color = themeColors.onBackgroundPrimary, background = themeColors.background)
    }

    internal var `lambda-12`: @Composable () -> Unit = {
        OnColorPreview(name = "onBackgroundSecondary", color = themeColors.onBackgroundSecondary, background = themeColors.background)
    }

    internal var `lambda-13`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.surface)
    }

    /**
     * The onSurface group mirrors the background group, pairing each of its colors with surface.
     */
    internal var `lambda-14`: @Composable () -> Unit = {
        OnColorPreview(name = "onSurface", color = themeColors.onSurface, background = themeColors.surface)
    }

    internal var `lambda-15`: @Composable () -> Unit = {
        OnColorPreview(name = "onSurfaceWeak", color = themeColors.onSurfaceWeak, background = themeColors.surface)
    }

    internal var `lambda-16`: @Composable () -> Unit = {
        OnColorPreview(name = "onSurfaceDisabled", color = themeColors.onSurfaceDisabled, background = themeColors.surface)
    }

    internal var `lambda-17`: @Composable () -> Unit = {
        OnColorPreview(name = "onSurfacePrimary", color = themeColors.onSurfacePrimary, background = themeColors.surface)
    }

    internal var `lambda-18`: @Composable () -> Unit = {
        OnColorPreview(name = "onSurfaceSecondary", color = themeColors.onSurfaceSecondary, background = themeColors.surface)
    }

    internal var `lambda-19`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.error)
    }

    internal var `lambda-20`: @Composable () -> Unit = {
        OnColorPreview(name = "onError", color = themeColors.onError, background = themeColors.error)
    }

    /**
     * rideStart and rideEnd follow the same swatch-then-on-color pattern as the standard palette
     * entries above.
     */
    internal var `lambda-21`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.rideStart)
    }

    internal var `lambda-22`: @Composable () -> Unit = {
        OnColorPreview(name = "onRideStart", color = themeColors.onRideStart, background = themeColors.rideStart)
    }

    internal var `lambda-23`: @Composable () -> Unit = {
        ColorPreview(color = themeColors.rideEnd)
    }

    /**
     * Each name string is a hand-typed literal, so renaming onRideEnd in the palette leaves this
     * label unchanged until it is edited here too.
     */
    internal var `lambda-24`: @Composable () -> Unit = {
        OnColorPreview(name = "onRideEnd", color = themeColors.onRideEnd, background = themeColors.rideEnd)
    }
}
