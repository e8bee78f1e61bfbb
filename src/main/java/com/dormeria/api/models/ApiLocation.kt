/*
 * A location as the API returns it: coordinates, optional address parts, times, walking details
 * and an optional station. It is exposed as Addressable through an address built on demand.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Only lat, lng and display_times are required. Every other field is null whether its key is
 * absent or explicitly null.
 */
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
    val station: ApiStation?,
    @Json(name = "display_times") val displayTimes: List<Instant>
) : Addressable {
    /**
     * Built anew on each read from the seven address fields, with each null turned into an empty
     * string. For example, a location with only city set gives an address whose other six parts
     * are empty.
     */
    override val address: ApiAddress
        get() = ApiAddress(
            locationName.orEmpty(), streetName.orEmpty(), streetNumber.orEmpty(), postalCode.orEmpty(),
            city.orEmpty(), county.orEmpty(), country.orEmpty()
        )
}
