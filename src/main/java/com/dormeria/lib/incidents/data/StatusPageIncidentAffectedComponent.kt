package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonClass

/**
 * A component that an incident update names as affected; code is the component's id.
 */
@JsonClass(generateAdapter = true)
data class StatusPageIncidentAffectedComponent(
    val code: String
)
