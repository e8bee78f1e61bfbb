/*
 * Ride inquiry request body made of a product id plus an origin and a destination, each of which
 * is a Location.
 */
package com.dormeria.lib.api.models

import java.time.Instant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRideInquiryRequest(
    @Json(name = "product_id") val productId: String,
    val origin: Location,
    val destination: Location
) {

    @JsonClass(generateAdapter = true)
    data class Location(
        val lat: Double?,
        val lng: Double?,
        @Json(name = "location_name") val locationName: String?,
        @Json(name = "street_name") val streetName: String?,
        @Json(name = "street_number") val streetNumber: String?,
        @Json(name = "postal_code") val postalCode: String?,
        val city: String?,
        val county: String?,
        val country: String?,
        val time: Instant?
    )
}
