@file:JvmName("RideStatusBottomSheetCallbackKt")

package com.dormeria.ui.screens.ride.status

import com.google.android.gms.maps.GoogleMap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Adjusts bottom padding of a [GoogleMap] reflecting the dimensions of the bottom sheet.
 * The padding is never smaller than the panel's [collapsedPadding].
 *
 * @param expandedPadding The current dimensions of our BottomSheet layout.
 *                        ie. what is visible when the bottom sheet is expanded
 * @param collapsedPadding The collapsed or peek height configured in the bottom sheet behavior
 * @param offset The value from [0.0, 1.0] describing the progress of sheet being displayed.
 */
internal fun GoogleMap.setBottomMapPadding(expandedPadding: Int, collapsedPadding: Int, offset: Float) {
    // Example: expanded 800, collapsed 200, offset 0.5 gives 500. A negative offset would give
    // less than 200, so max keeps the collapsed height as the floor.
    this.setPadding(
        0,
        0,
        0,
        max(
            (offset * (expandedPadding - collapsedPadding) + collapsedPadding).roundToInt(),
            collapsedPadding
        )
    )
}
