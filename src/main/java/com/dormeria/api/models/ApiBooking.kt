/*
 * Booking result holding one required verification code, read from the key "verification_code".
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBooking(
    @Json(name = "verification_code")
    val verificationCode: String
)
