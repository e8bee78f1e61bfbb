/*
 * Result of a ride inquiry: whether and when the service is available, the limits that apply, a
 * list of errors and a list of help entries.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * errors and assistances are non-null lists, so each key must be present, though it may hold an
 * empty array.
 */
@JsonClass(generateAdapter = true)
data class ApiRideInquiryResponse(
    val availability: Availability,
    val constraints: Constraints,
    val errors: List<Error>,
    val assistances: List<Assistance>
) {
    @JsonClass(generateAdapter = true)
    data class Availability(
        val available: Boolean,
        @Json(name = "next_availability") val nextAvailability: Instant?
    )

    /**
     * Every limit is nullable, so an absent key reads as null rather than zero.
     */
    @JsonClass(generateAdapter = true)
    data class Constraints(
        val area: ApiArea?,
        @Json(name = "max_passengers") val maxPassengers: Int?,
        @Json(name = "max_wheelchairs") val maxWheelchairs: Int?,
        @Json(name = "max_walkers") val maxWalkers: Int?,
        @Json(name = "max_storage_spaces") val maxStorageSpaces: Int?
    )

    /**
     * href is optional, so an assistance entry may carry only its title and text.
     */
    @JsonClass(generateAdapter = true)
    data class Assistance(
        val title: String,
        val text: String,
        val href: String?
    )

    /** Unknown errors are read as [UNSUPPORTED]. */
    @FallbackEnum(name = "UNSUPPORTED")
    enum class Error {
        @Json(name = "origin_outside_of_service_area")
        ORIGIN_OUTSIDE_OF_SERVICE_AREA,

        @Json(name = "destination_outside_of_service_area")
        DESTINATION_OUTSIDE_OF_SERVICE_AREA,

        @Json(name = "service_not_available")
        SERVICE_NOT_AVAILABLE,

        UNSUPPORTED
    }
}
