// Stand-in for the Google Places SDK (com.google.android.libraries.places), whose served versions do not
// fit this app: only the members that the app calls, written from its callers. It answers from the local
// list of places in LocalPlaces.kt instead of from Google's servers.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

/** A place with the fields that the fetch asked for; the others are null. */
class Place internal constructor(
    val id: String?,
    val name: String?,
    val address: String?,
    val latLng: LatLng?,
    val addressComponents: AddressComponents?
) {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS }

    enum class Type {
        ADMINISTRATIVE_AREA_LEVEL_1, ADMINISTRATIVE_AREA_LEVEL_2, ADMINISTRATIVE_AREA_LEVEL_3,
        BUS_STATION, COUNTRY, ESTABLISHMENT, FLOOR, LOCALITY, POINT_OF_INTEREST,
        POSTAL_CODE, POSTAL_CODE_PREFIX, POSTAL_TOWN, PREMISE, ROUTE, STREET_ADDRESS,
        SUBLOCALITY, SUBLOCALITY_LEVEL_1, SUBLOCALITY_LEVEL_2, SUBLOCALITY_LEVEL_3,
        SUBLOCALITY_LEVEL_4, SUBLOCALITY_LEVEL_5, TRAIN_STATION, TRANSIT_STATION
    }
}

class AddressComponents internal constructor(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class AddressComponent internal constructor(val name: String, val types: List<String>)
