package com.dormeria.utils.extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior

const val BOTTOM_SHEET_CORNERS_DP = 24f

fun BottomSheetBehavior<*>.expand() {
    state = BottomSheetBehavior.STATE_EXPANDED
}

/**
 * Hidden, dragging, settling and half-expanded states all count as not visible.
 */
fun BottomSheetBehavior<*>.visible() = state == BottomSheetBehavior.STATE_COLLAPSED ||
    state == BottomSheetBehavior.STATE_EXPANDED

/**
 * Make the view add an outline (corners) when used with BottomSheetBehavior.
 */
fun View.setBottomSheetOutline() {
    // Overriding the outlineProvider will allow adding a corner radius
    // to the BottomSheet top edges.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let {
                // The radius:
                val corners = BOTTOM_SHEET_CORNERS_DP.px(it.resources)
                outline?.setRoundRect(
                    0,
                    0,
                    it.width,
                    it.height + corners.toInt(),
                    corners
                )
            }
        }
    }
    // Without clipping, the outline only shapes the shadow, and the content keeps square corners.
    clipToOutline = true
}
