/*
 * Moves the destination marker to a position and updates its info window; the fragment runs it
 * only when the destination value is present.
 */
package com.dormeria.ui.screens.ride.status

import com.google.android.gms.maps.model.LatLng
import com.dormeria.ui.screens.ride.MarkerInfoData
import com.dormeria.ui.screens.ride.MarkerType

internal class DestinationMarkerUpdate(private val fragment: RideStatusFragment) :
    (Pair<LatLng, MarkerInfoData?>) -> Unit {

    override fun invoke(positionInfo: Pair<LatLng, MarkerInfoData?>) {
        // The first half is the marker position and the second is the optional info window data.
        val (lng, data) = positionInfo
        fragment.mapMarkers.updateMarkerPosition(MarkerType.DESTINATION, lng)
        fragment.mapMarkers.updateMarkerWindow(MarkerType.DESTINATION, data)
    }
}
