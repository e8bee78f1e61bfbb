/*
 * Declares the ride-options payload: a required passenger rule, a required matching flag and an
 * optional pre-booking window, with @Json annotations mapping snake_case keys onto the properties.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiRideOptions(
    val passengers: Passenger,
    @Json(name = "destination_time_based_matching")
    val destinationTimeBasedMatching: Boolean,
    @Json(name = "prebooking_threshold")
    val preBookingThreshold: PreBookingThreshold?,
) {

    @JsonClass(generateAdapter = true)
    data class Passenger(
        @Json(name = "name_required_if_no_public_transport_ticket")
        val nameRequiredIfNoPublicTransportTicket: Boolean,
    )

    /**
     * The JSON keys min and max fill minSeconds and maxSeconds.
     */
    @JsonClass(generateAdapter = true)
    data class PreBookingThreshold(
        @Json(name = "min")
        val minSeconds: Int,
        @Json(name = "max")
        val maxSeconds: Int,
    )
}
