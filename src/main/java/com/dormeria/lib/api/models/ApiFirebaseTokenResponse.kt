/*
 * Response body pairing a jwt with an encryption key read from "encryption_key".
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFirebaseTokenResponse(
    val jwt: String,
    @Json(name = "encryption_key") val encryptionKey: String,
)
