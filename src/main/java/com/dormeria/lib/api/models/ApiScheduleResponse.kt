/*
 * Holds one departure entry from a schedule response; Moshi maps its snake_case keys through the
 * @Json names.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import transport.TransportType

/**
 * Non-null properties without defaults, such as scheduled_departure, are required when Moshi reads
 * this class.
 */
@JsonClass(generateAdapter = true)
data class ApiScheduleResponse(
    @Json(name = "transport_type") val transportType: TransportType,
    @Json(name = "direction") val direction: String,
    @Json(name = "name") val name: String,
    @Json(name = "scheduled_departure") val scheduledDeparture: Instant,
    @Json(name = "scheduled_platform") val scheduledPlatform: String?,
    @Json(name = "current_departure") val currentDeparture: Instant?,
    @Json(name = "current_platform") val currentPlatform: String?,
    @Json(name = "type") val type: String?,
)
