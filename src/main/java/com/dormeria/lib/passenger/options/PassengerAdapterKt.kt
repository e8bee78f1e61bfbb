/*
 * Adds or removes the theme's selectable item background on a view, so tappable rows give touch
 * feedback and inert rows show none.
 */
@file:JvmName("PassengerAdapterKt")

package com.dormeria.lib.passenger.options

import android.util.TypedValue
import android.view.View

internal fun View.addRipple() {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
}

internal fun View.removeRipple() {
    background = null
}
