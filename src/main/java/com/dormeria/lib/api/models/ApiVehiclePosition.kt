package com.dormeria.lib.api.models

import oq.i_2

/**
 * heading is optional; lat and lng are required when parsing.
 */
@i_2(generateAdapter = true)
data class ApiVehiclePosition(
    val lat: Double,
    val lng: Double,
    val heading: Float?
)
