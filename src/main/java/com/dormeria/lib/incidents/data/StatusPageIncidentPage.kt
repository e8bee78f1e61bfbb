package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonClass

/**
 * The body of the unresolved-incidents request.
 */
@JsonClass(generateAdapter = true)
internal data class StatusPageIncidentPage(
    val incidents: List<StatusPageIncident>
)
