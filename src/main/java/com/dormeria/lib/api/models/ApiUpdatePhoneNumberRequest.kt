/*
 * Request body pairing a phone number, sent under the key phone_number, with a code.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUpdatePhoneNumberRequest(
    @Json(name = "phone_number")
    val phoneNumber: String,
    val code: String,
)
