/*
 * Cancellation request body in which the ride_version integer is required, while code and
 * cancellation_statement_id may be null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiCancellationRequest(
    @Json(name = "ride_version")
    public val rideVersion: Int,
    public val code: String?,
    @Json(name = "cancellation_statement_id")
    public val cancellationStatementId: String?,
)
