/*
 * Models an error response whose api_errors list defaults to empty when the key is absent.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorBody(
    @Json(name = "api_errors")
    val apiErrors: List<ApiError> = emptyList(),
) {
    @JsonClass(generateAdapter = true)
    data class ApiError(
        val message: String,
        val code: String,
    )
}
