/*
 * Wraps a GoogleMap so camera animations respect a fixed top padding and a bottom padding of a
 * base dimension plus a caller-supplied amount. It remembers the last map update and replays it
 * whenever the bottom padding changes, so the camera refits the new visible area.
 */
package com.dormeria.ui.screens.ride.status

import android.content.res.Resources
import com.google.android.gms.maps.GoogleMap
import com.dormeria.R
import com.dormeria.ui.screens.ride.status.map.BoundsUpdate
import com.dormeria.ui.screens.ride.status.map.MapUpdate
import com.dormeria.ui.screens.ride.status.map.PositionUpdate
import com.dormeria.ui.utils.animateTo
import com.dormeria.utils.map.MapZoom

internal class PaddedGoogleMap(
    private val googleMap: GoogleMap,
    resources: Resources
) {
    private val topPadding = resources.getDimensionPixelSize(R.dimen.ride_status_map_top_padding)
    private val bottomPadding = resources.getDimensionPixelSize(R.dimen.ride_status_map_bottom_padding)

    private var latestBottomPadding = 0
    private var latestMapUpdate: MapUpdate? = null

    fun animateTo(mapUpdate: MapUpdate) {
        latestMapUpdate = mapUpdate
        apply(mapUpdate)
    }

    fun onBottomPaddingChanged(padding: Int) {
        // Example: a base of 100 px plus 40 gives 140; calling again with 40 changes nothing and
        // skips a repeat animation.
        val newPadding = bottomPadding + padding
        if (newPadding != latestBottomPadding) {
            latestBottomPadding = newPadding
            googleMap.setPadding(0, topPadding, 0, latestBottomPadding)
            latestMapUpdate?.also { apply(it) }
        }
    }

    private fun apply(mapUpdate: MapUpdate) {
        when (mapUpdate) {
            is BoundsUpdate -> googleMap.animateTo(mapUpdate.bounds)
            is PositionUpdate -> googleMap.animateTo(mapUpdate.position, MapZoom.STREETS_15)
        }
    }
}
