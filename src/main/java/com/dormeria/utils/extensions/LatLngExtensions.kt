/*
 * Converts Android location fixes and API locations to map coordinates, and turns a list of
 * coordinates into the smallest bounds enclosing all of them.
 */
package com.dormeria.utils.extensions

import android.location.Location
import com.dormeria.api.models.ApiLocation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

fun ApiLocation.toLatLng(): LatLng = LatLng(lat, lng)

/**
 * The smallest bounds that hold all these points.
 */
fun List<LatLng>.toBounds(): LatLngBounds = LatLngBounds.builder().apply { forEach { include(it) } }.build()
