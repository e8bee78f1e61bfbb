/*
 * Describes a station as the API returns it and exposes it as a Station, with @Json mapping
 * snake_case keys onto properties.
 */
package com.dormeria.lib.api.models

import domain.Station
import domain.TransportType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStationResponse(
    val id: String,
    val lat: Double,
    val lng: Double,
    @Json(name = "location_name") val locationName: String,
    @Json(name = "street_name") val streetName: String?,
    @Json(name = "street_number") val streetNumber: String?,
    @Json(name = "postal_code") val postalCode: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val description: String?,
    val avatar: ApiAvatar?,
    @Json(name = "transport_station_types") val publicTransportTypes: List<TransportType>?,
    @Json(name = "transport_connections_url") val publicTransportScheduleUrl: String?,
    @Json(name = "visible_on_map") val visibleOnMap: Boolean
) : Station {
    /**
     * Recomputed on every read, so each access builds a new ApiAddress; absent parts become empty
     * strings, e.g. a null streetName yields "".
     */
    override val address get() = ApiAddress(
        locationName, streetName.orEmpty(), streetNumber.orEmpty(), postalCode.orEmpty(),
        city.orEmpty(), county.orEmpty(), country.orEmpty()
    )
}
