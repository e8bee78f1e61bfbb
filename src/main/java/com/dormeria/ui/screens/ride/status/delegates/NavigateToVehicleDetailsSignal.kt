/*
 * Signal asking for vehicle details, identified only by the ride id.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.model.Signal

internal data class NavigateToVehicleDetailsSignal(
    val rideId: String,
) : Signal
