/*
 * Verification payload with a required phone number and optional flag, keyed snake_case in JSON.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVerification(
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "us_data_transfer_accepted") val usDataTransferAccepted: Boolean?
)
