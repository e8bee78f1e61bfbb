/*
 * Ride booking options as they are read from and written to JSON: the passenger rules, a matching
 * flag, limits on wheelchairs and walkers, and an optional prebooking window, with snake_case keys
 * mapped onto Kotlin names.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRideOptions(
    val passengers: Passenger,
    @Json(name = "destination_time_based_matching") val destinationTimeBasedMatching: Boolean,
    @Json(name = "max_wheelchairs") val maxWheelchairs: Int,
    @Json(name = "max_walkers") val maxWalkers: Int,
    @Json(name = "prebooking_threshold") val preBookingThreshold: PreBookingThreshold?
) {

    @JsonClass(generateAdapter = true)
    data class Passenger(
        @Json(name = "types") val passengerTypes: List<Type>,
        val wheelchair: Boolean,
        val walker: Boolean,
        val bahncard: Boolean,
        @Json(name = "blue_badge") val bluebadge: Boolean,
        @Json(name = "public_transport_ticket") val publicTransportTicket: Boolean,
        @Json(name = "name_required_if_no_public_transport_ticket")
        val nameRequiredIfNoPublicTransportTicket: Boolean
    ) {
        /**
         * Each passenger type arrives wrapped in its own object, so "types" holds a list like
         * [{"type": ...}] rather than a bare list of types.
         */
        @JsonClass(generateAdapter = true)
        data class Type(
            val type: ApiPassengerType
        )
    }

    /**
     * The threshold as a whole may be null on the parent, but once it is present both min and max
     * are required integers.
     */
    @JsonClass(generateAdapter = true)
    data class PreBookingThreshold(
        @Json(name = "min") val minSeconds: Int,
        @Json(name = "max") val maxSeconds: Int
    )
}
