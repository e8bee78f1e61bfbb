/*
 * Token response with id, type, token and user id, the last read from the JSON key user_id.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRequestTokenResponse(
    val id: String,
    val type: String,
    val token: String,
    @Json(name = "user_id") val userId: String
)
