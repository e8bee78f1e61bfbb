/*
 * Request body pairing a phone number with a code; phoneNumber is serialized as phone_number.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRequestTokenRequest(
    @Json(name = "phone_number") val phoneNumber: String,
    val code: String
)
