package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiRideResponse
import java.time.Instant

/**
 * Pairs a ride with the instant its status is judged against.
 */
class RideStatusDelegate(val ride: ApiRideResponse, val now: Instant)
