/*
 * Describes one location in a response. Its coordinates and display times are required, while its
 * address, station and walking details are optional. It implements AddressProvider by turning its
 * address fields into an ApiAddress.
 */
package com.dormeria.lib.api.models

import address.AddressProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiLocation(
    val lat: Double,
    val lng: Double,
    @Json(name = "location_name") val locationName: String?,
    @Json(name = "street_name") val streetName: String?,
    @Json(name = "street_number") val streetNumber: String?,
    @Json(name = "postal_code") val postalCode: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val type: String?,
    val time: Instant?,
    @Json(name = "waypoint_type") val waypointType: String?,
    @Json(name = "station_id") val stationId: String?,
    @Json(name = "walking_duration") val walkingDuration: Long?,
    @Json(name = "walking_track") val walkingTrack: ApiTrack?,
    @Json(name = "station") val station: ApiStationResponse?,
    @Json(name = "display_times") val displayTimes: List<Instant>,
) : AddressProvider {
    /**
     * Each null address part becomes an empty string. Coordinates, times, station and walking data
     * are not carried into the address.
     */
    override fun toAddress(): ApiAddress {
        return ApiAddress(
            name = locationName ?: "",
            street = streetName ?: "",
            streetNumber = streetNumber ?: "",
            postalCode = postalCode ?: "",
            city = city ?: "",
            county = county ?: "",
            country = country ?: ""
        )
    }
}
