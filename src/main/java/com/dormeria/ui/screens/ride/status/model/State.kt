/*
 * Ride status screen state: Initial holds only a ride mode, while Ready adds ride status and ride
 * data; both expose position data.
 */
package com.dormeria.ui.screens.ride.status.model

sealed class State {
    abstract val positionData: PositionData

    /**
     * followMe is true unless the caller passes false.
     */
    data class Ready(
        val rideStatus: RideStatus,
        val rideData: RideData,
        val rideMode: RideMode,
        val followMe: Boolean = true,
        override val positionData: PositionData,
    ) : State()

    data class Initial(
        val rideMode: RideMode,
        override val positionData: PositionData = PositionData(),
    ) : State()
}
