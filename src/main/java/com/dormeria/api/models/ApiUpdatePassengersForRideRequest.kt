/*
 * Request body that sends the new passenger list together with ride and fare version numbers.
 * paypal_secure_element is optional.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUpdatePassengersForRideRequest(
    val passengers: List<ApiPassengerSelectionRequest>,
    @Json(name = "ride_version") val rideVersion: Int,
    @Json(name = "fare_version") val fareVersion: Int,
    @Json(name = "paypal_secure_element") val paypalSecureElement: String?
)
