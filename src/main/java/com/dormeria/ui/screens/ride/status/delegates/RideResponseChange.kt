/*
 * Pairs a RideStatus with its RideData as one change value.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.RideStatus

internal data class RideResponseChange(val rideStatus: RideStatus, val rideData: RideData)
