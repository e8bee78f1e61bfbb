/*
 * Holds the body of an API error response: a list of message and code pairs under api_errors.
 */
package com.dormeria.lib.api.models

import moshi.Json
import moshi.JsonClass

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
