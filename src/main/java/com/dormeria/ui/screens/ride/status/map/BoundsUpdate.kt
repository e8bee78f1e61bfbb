/*
 * A MapUpdate that carries a rectangular LatLngBounds area for the map.
 */
package com.dormeria.ui.screens.ride.status.map

import com.google.android.gms.maps.model.LatLngBounds

data class BoundsUpdate(val bounds: LatLngBounds) : MapUpdate()
