/*
 * Holds a decoded ride-inquiry response with availability and an optional next time, constraints
 * with an optional area and passenger limit, error strings, and assistance entries with optional
 * links; the nullable types mark which JSON fields may be absent or null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiRideInquiryResponse(
    val availability: Availability,
    val constraints: Constraints,
    val errors: List<String>,
    val assistances: List<Assistance>,
) {
    @JsonClass(generateAdapter = true)
    data class Availability(
        val available: Boolean,
        @Json(name = "next_availability")
        val nextAvailability: Instant?,
    )

    @JsonClass(generateAdapter = true)
    data class Constraints(
        val area: ApiArea?,
        @Json(name = "max_passengers")
        val maxPassengers: Int?,
    )

    @JsonClass(generateAdapter = true)
    data class Assistance(
        val title: String,
        val text: String,
        val href: String?,
    )
}
