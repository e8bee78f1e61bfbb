/*
 * Holds one incident update and maps the JSON keys updated_at and affected_components onto the
 * properties updated and affectedComponents.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class StatusPageIncidentUpdate(
    val id: String,
    val body: String,
    @Json(name = "updated_at") val updated: Instant,
    @Json(name = "affected_components") val affectedComponents: List<StatusPageIncidentAffectedComponent>,
)
