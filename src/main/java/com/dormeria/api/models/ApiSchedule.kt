/*
 * A single public transport departure read from JSON: the scheduled departure time is required,
 * while the current time, both platforms and type may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiSchedule(
    @Json(name = "transport_type") val transportType: ApiPublicTransportType,
    val direction: String,
    val name: String,
    @Json(name = "scheduled_departure") val scheduledDeparture: Instant,
    @Json(name = "scheduled_platform") val scheduledPlatform: String?,
    @Json(name = "current_departure") val currentDeparture: Instant?,
    @Json(name = "current_platform") val currentPlatform: String?,
    val type: String?
)
