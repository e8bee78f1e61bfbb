package com.dormeria.lib.api.models

import oq.g_2
import oq.i_2

/**
 * Only operatorInfo and avatar may be null or absent; every other field is required when parsing.
 */
@i_2(generateAdapter = true)
data class ApiVehicle(
    @g_2(name = "license_plate")
    val licensePlate: String,
    val nickname: String,
    val manufacturer: String,
    val model: String,
    @g_2(name = "fuel_type")
    val fuelType: String,
    @g_2(name = "operator_information")
    val operatorInfo: String?,
    val avatar: ApiAvatar?,
    val seats: Int,
    @g_2(name = "storage_spaces")
    val storageSpaces: Int
)
