/*
 * Holds the zoom dampening factor and the finger-distance helper used by MapZoomView.
 */
@file:JvmName("MapZoomViewKt")

package com.dormeria.ui.widgets

import android.view.MotionEvent
import kotlin.math.sqrt

internal const val ZOOM_DAMPENING_FACTOR = 0.35f

/**
 * Returns the straight-line distance between the first two pointers, ignoring any others, or 0
 * with fewer than two; (0,0) and (30,40) give 50.
 */
internal fun MotionEvent.calculateGestureDistance(): Float {
    return if (pointerCount < 2) {
        0f
    } else {
        val x = getX(1) - getX(0)
        val y = getY(1) - getY(0)
        sqrt(y * y + x * x)
    }
}
