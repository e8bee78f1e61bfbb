/*
 * Owns one map marker per MarkerType and moves, rotates or relabels it on request. Every marker is
 * added hidden at a default position. Origin, destination, pickup and drop-off are created while
 * the component is constructed, while my-location and vehicle are created on first use through
 * lazy delegates. Callers name a MarkerType and markerMap resolves it to a marker; if that marker
 * is null, the call does nothing. A marker becomes visible only when its position is set, and
 * info-window data reaches the installed MarkerInfoAdapter through the marker tag.
 */
package com.dormeria.ui.screens.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dormeria.R
import com.dormeria.ui.screens.ride.MarkerInfoData
import com.dormeria.ui.screens.ride.MarkerType
import com.dormeria.utils.BitmapCache

@Suppress("TooManyFunctions")
class MapMarkersComponent(
    val map: GoogleMap,
    val context: Context,
    defaultMarkerPosition: LatLng = LatLng(DEFAULT_LAT, DEFAULT_LNG)
) {

    /**
     * Supplies icons for the four route markers; the two lazy markers load theirs straight from
     * BitmapDescriptorFactory instead.
     */
    private val bitmapCache = BitmapCache(context)

    private val markerOrigin = createMarker(
        defaultMarkerPosition,
        icon = bitmapCache.getBitmapDescriptor(R.drawable.ic_marker_origin)
    )
    private val markerDestination = createMarker(
        defaultMarkerPosition,
        icon = bitmapCache.getBitmapDescriptor(R.drawable.ic_marker_destination)
    )
    private val markerPickup = createMarker(
        defaultMarkerPosition,
        icon = bitmapCache.getBitmapDescriptor(R.drawable.ic_marker_pickup)
    )
    private val markerDropOff = createMarker(
        defaultMarkerPosition,
        icon = bitmapCache.getBitmapDescriptor(R.drawable.ic_marker_dropoff)
    )
    /**
     * Flat and anchored at its center, so it lies on the map surface and turns around its middle
     * when rotated.
     */
    private val markerMyLocation by lazy {
        createMarker(
            defaultMarkerPosition,
            icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location)
        )?.apply {
            isFlat = true
            setAnchor(0.5F, 0.5F)
        }
    }
    private val markerVehicle by lazy {
        createMarker(
            defaultMarkerPosition,
            icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_shuttle)
        )
    }

    /**
     * Info windows for every marker on this map are built by MarkerInfoAdapter, which reads the
     * MarkerInfoData stored as each marker's tag.
     */
    init {
        map.setInfoWindowAdapter(MarkerInfoAdapter(context))
    }

    fun updateMarkerPosition(type: MarkerType, position: LatLng) {
        markerMap(type)?.let { updatePosition(it, position) }
    }

    fun updateMarkerWindow(type: MarkerType, info: MarkerInfoData?) {
        markerMap(type)?.let { updateInfoWindow(it, info) }
    }

    /**
     * Rotation alone does not reveal a hidden marker; only updatePosition does.
     */
    fun updateMarkerRotation(type: MarkerType, rotation: Float) {
        markerMap(type)?.rotation = rotation
    }

    /**
     * Resolving VEHICLE or MY_LOCATION creates that marker on first access; the result is null
     * whenever createMarker gave null.
     */
    private fun markerMap(type: MarkerType) = when (type) {
        MarkerType.ORIGIN -> markerOrigin
        MarkerType.DESTINATION -> markerDestination
        MarkerType.PICKUP -> markerPickup
        MarkerType.DROPOFF -> markerDropOff
        MarkerType.VEHICLE -> markerVehicle
        MarkerType.MY_LOCATION -> markerMyLocation
    }

    /**
     * Update the markers position, so they can be shown on the map at that location.
     * If the marker is not visible at the moment
     * we will set the visibility to `true`.
     */
    private fun updatePosition(marker: Marker, newPosition: LatLng) {
        // Markers are created hidden, so the first position update is what makes each one appear.
        if (!marker.isVisible) {
            marker.isVisible = true
        }
        marker.position = newPosition
    }

    /**
     * Updates the data which the markers will show on InfoWindow.
     */
    private fun updateInfoWindow(marker: Marker?, info: MarkerInfoData?) {
        // A null info clears the tag, and the adapter then returns null so the map falls back to
        // its default window.
        marker?.tag = info

        // An open window is hidden and shown again so the adapter rebuilds it with the new tag; a
        // closed one picks up the data the next time it opens.
        if (info != null && marker?.isInfoWindowShown == true) {
            marker.hideInfoWindow()
            marker.showInfoWindow()
        }
    }

    /**
     * Adds a hidden marker with the given icon, falling back to the default pin when icon is null.
     */
    private fun createMarker(
        position: LatLng,
        icon: BitmapDescriptor?
    ): Marker? =
        map.addMarker(
            MarkerOptions().apply {
                this.icon(icon ?: BitmapDescriptorFactory.defaultMarker())
                this.position(position)
                visible(false)
            }
        )
}
