/*
 * Holds a required ride version plus an optional code and statement id, using snake_case JSON
 * names.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCancellationRequest(
    @Json(name = "ride_version")
    val rideVersion: Int,
    val code: String?,
    @Json(name = "cancellation_statement_id")
    val cancellationStatementId: String?
)
