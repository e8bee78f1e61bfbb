/*
 * Models the three kinds of row a ride search can show: place predictions, stations that already
 * carry an address, and an entry for choosing on the map.
 */
package com.dormeria.feature.ride.creation.search

import com.dormeria.feature.ride.creation.domain.Location

sealed class SearchResult {
    data class Places(
        val placeId: String,
        val mainText: CharSequence,
        val subText: CharSequence,
        val favorite: Boolean
    ) : SearchResult()

    data class Station(val location: Location.Address) : SearchResult() {
        val mainText: CharSequence
            get() = location.locationName

        /**
         * Takes the first non-blank street or city that differs from the main text. If none
         * qualifies, it repeats the name. For example, with no street and the city equal to the
         * name, it gives the name again.
         */
        val subText: CharSequence
            get() = listOfNotNull(location.streetName, location.city).firstOrNull { it.isNotBlank() && it != mainText }
                ?: location.locationName
    }

    object ChooseOnMap : SearchResult()
}
