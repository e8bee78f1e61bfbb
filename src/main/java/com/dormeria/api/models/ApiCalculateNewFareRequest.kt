/*
 * Wraps the passenger selections in a JSON object with one passengers member.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCalculateNewFareRequest(
    val passengers: List<ApiPassengerSelectionRequest>
)
