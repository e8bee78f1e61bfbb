/*
 * Ride inquiry request body: a product id plus an origin and a destination, each given as a
 * Location.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiRideInquiryRequest(
    @Json(name = "product_id") val productId: String,
    val origin: Location,
    val destination: Location
) {

    /**
     * Every Location field is nullable, unlike ApiLocation. A point can be sent with coordinates,
     * address parts, a station id or any mix of them, and nothing here requires any one of them.
     */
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
        val time: Instant?,
        @Json(name = "station_id") val stationId: String?
    )
}
