/*
 * Request body pairing a phone number, sent as phone_number, with a code.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRequestTokenRequest(
    @Json(name = "phone_number") val phoneNumber: String,
    val code: String,
)
