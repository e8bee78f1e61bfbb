/*
 * Moves a map's bottom padding and some overlay views along with a bottom sheet while it is
 * dragged or settling, and ignores slide events in any other state. The sheet's behavior is looked
 * up on the first slide and cached, and the map padding is interpolated between the peek height
 * and the sheet height.
 */
package com.dormeria.ui.screens.ride.status

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior

class RideStatusBottomSheetCallback(
    private val map: GoogleMap,
    private vararg val views: View
) : BottomSheetBehavior.BottomSheetCallback() {

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }

        val behavior = bottomSheetBehavior

        if (behavior != null) {
            if (behavior.state == BottomSheetBehavior.STATE_SETTLING ||
                behavior.state == BottomSheetBehavior.STATE_DRAGGING
            ) {

                map.setBottomMapPadding(
                    expandedPadding = bottomSheet.height,
                    collapsedPadding = behavior.peekHeight,
                    offset = slideOffset
                )

                // Continuous display of some views during BottomSheet is expanding or collapsing
                views.forEach {
                    // Views sit lower by the hidden part of the sheet: with height 500, peek 100
                    // and offset 0.25, the shift is 0.75 × 400 = 300.
                    it.translationY =
                        ((bottomSheet.height - behavior.peekHeight) * (1 - slideOffset))
                }
            }
        }
    }
}
