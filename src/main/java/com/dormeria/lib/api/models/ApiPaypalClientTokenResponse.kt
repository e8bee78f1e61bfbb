/*
 * Wraps one non-null client token string, read from the client_token JSON key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPaypalClientTokenResponse(
    @Json(name = "client_token")
    val clientToken: String
)
