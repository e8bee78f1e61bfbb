/*
 * Holds a camera zoom, a map position and a distance together.
 */
package com.dormeria.ui.widgets

import com.google.android.gms.maps.model.LatLng

internal data class Snapshot(
    val zoom: Float,
    val latLng: LatLng,
    val distance: Float
)
