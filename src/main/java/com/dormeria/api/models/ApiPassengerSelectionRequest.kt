/*
 * Request body for one passenger: a type, five required Boolean flags and two nullable names,
 * mapped to snake_case JSON keys through @Json where the names differ.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiPassengerSelectionRequest(
    val type: ApiPassengerType,
    val wheelchair: Boolean,
    val bahncard: Boolean,
    val walker: Boolean,
    @Json(name = "public_transport_ticket") val publicTransportTicket: Boolean,
    @Json(name = "blue_badge") val bluebadge: Boolean,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
)
