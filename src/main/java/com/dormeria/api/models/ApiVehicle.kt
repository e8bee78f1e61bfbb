/*
 * Vehicle data read from JSON: identity, make, fuel type and both capacity counts are required,
 * while operator_information and avatar may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVehicle(
    @Json(name = "license_plate") val licensePlate: String,
    val nickname: String,
    val manufacturer: String,
    val model: String,
    @Json(name = "fuel_type") val fuelType: String,
    @Json(name = "operator_information") val operatorInfo: String?,
    val avatar: ApiAvatar?,
    val seats: Int,
    @Json(name = "storage_spaces") val storageSpaces: Int
)
