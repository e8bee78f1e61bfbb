/*
 * Describes one navigation entry; visible and notificationDot are mutable so the adapter can
 * change them in place.
 */
package com.dormeria.ui.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class NavigationViewItem(
    val id: NavigationViewItemId,
    @DrawableRes val drawableRes: Int,
    @StringRes val textRes: Int,
    var visible: Boolean = true,
    var notificationDot: Boolean = false,
)
