/*
 * Unresolved incident as decoded from the status page; the JSON key incident_updates maps to
 * incidentUpdates, and components supply the statuses used for severity.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StatusPageIncident(
    val id: String,
    val name: String,
    @Json(name = "incident_updates")
    val incidentUpdates: List<StatusPageIncidentUpdate>,
    val components: List<StatusPageComponent>
)
