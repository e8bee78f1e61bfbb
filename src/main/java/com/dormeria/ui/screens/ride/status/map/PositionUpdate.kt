/*
 * A MapUpdate that carries one LatLng point instead of a bounds area.
 */
package com.dormeria.ui.screens.ride.status.map

import com.google.android.gms.maps.model.LatLng

data class PositionUpdate(val position: LatLng) : MapUpdate()
