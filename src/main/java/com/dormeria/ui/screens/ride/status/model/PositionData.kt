/*
 * Holds optional vehicle and user positions, either of which may be null, and both default to
 * null.
 */
package com.dormeria.ui.screens.ride.status.model

import com.google.android.gms.maps.model.LatLng
import com.dormeria.api.models.ApiVehiclePosition

data class PositionData(
  val vehicle: ApiVehiclePosition? = null,
  val user: LatLng? = null,
)
