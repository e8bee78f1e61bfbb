/*
 * A station with coordinates and address parts, read from JSON and passed between Android
 * components as a Parcelable. Only locationName among the address parts is required.
 */
package com.dormeria.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ApiStation(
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
    @Json(name = "transport_station_types") val publicTransportTypes: List<ApiPublicTransportType>?,
    @Json(name = "transport_connections_url") val publicTransportScheduleUrl: String?
) : Addressable, Parcelable {
    /**
     * Has no backing field, so a new ApiAddress is built on every read, and Parcelize, which
     * writes only constructor properties, does not carry it. orEmpty turns each missing part into
     * an empty string, so a null streetNumber becomes "" here.
     */
    override val address: ApiAddress
        get() = ApiAddress(
            locationName, streetName.orEmpty(), streetNumber.orEmpty(), postalCode.orEmpty(),
            city.orEmpty(), county.orEmpty(), country.orEmpty()
        )
}
