/*
 * Component entry of an incident, pairing its id with its status.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StatusPageComponent(
    val id: String,
    val status: StatusPageStatus
)
