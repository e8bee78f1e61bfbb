/*
 * JSON model holding one required, non-null verification code under the key verification_code.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBooking(
    @Json(name = "verification_code")
    val verificationCode: String,
)
