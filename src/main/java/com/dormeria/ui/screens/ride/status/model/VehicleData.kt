/*
 * Immutable value pairing a vehicle's license plate with its nickname.
 */
package com.dormeria.ui.screens.ride.status.model

data class VehicleData(
    val licensePlate: String,
    val nickname: String,
)
