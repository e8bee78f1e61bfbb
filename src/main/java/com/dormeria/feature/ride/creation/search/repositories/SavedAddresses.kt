/*
 * Holds optional home and work addresses, each either a place referenced by id or a station with
 * its full location. The sealed SavedAddress fixes an AddressKind tag in each subtype, so the kind
 * can be read without a type check. A station Location can be built from a Stations.Station,
 * copying its coordinates and address parts.
 */
package com.dormeria.feature.ride.creation.search.repositories

import com.squareup.moshi.JsonClass
import stations.Stations

@JsonClass(generateAdapter = true)
data class SavedAddresses(
    val home: SavedAddress? = null,
    val work: SavedAddress? = null,
) {
    /**
     * The type is set by the subclass alone: Place always carries AddressKind.Place and Station
     * always carries AddressKind.Station.
     */
    sealed class SavedAddress(val type: AddressKind) {
        enum class AddressKind { Place, Station }

        @JsonClass(generateAdapter = true)
        data class Place(
            val name: String,
            val placeId: String,
        ) : SavedAddress(type = AddressKind.Place)

        @JsonClass(generateAdapter = true)
        data class Station(
            val name: String,
            val location: Location,
        ) : SavedAddress(type = AddressKind.Station) {
            @JsonClass(generateAdapter = true)
            data class Location(
                val latitude: Double,
                val longitude: Double,
                val locationName: String,
                val streetName: String? = null,
                val streetNumber: String? = null,
                val postalCode: String? = null,
                val city: String? = null,
                val county: String? = null,
                val country: String? = null,
                val stationId: String? = null,
            ) {
                /**
                 * The station's name becomes locationName, and every optional address part is
                 * copied as is, including nulls.
                 */
                constructor(station: Stations.Station) : this(
                    latitude = station.location.latitude,
                    longitude = station.location.longitude,
                    locationName = station.name,
                    streetName = station.streetName,
                    streetNumber = station.streetNumber,
                    postalCode = station.postalCode,
                    city = station.city,
                    county = station.county,
                    country = station.country,
                    stationId = station.stationId,
                )
            }
        }
    }

    /**
     * False only when both slots are null; for example, with only work set, the result is true.
     */
    fun hasAddress() = home != null || work != null
}
