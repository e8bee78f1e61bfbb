/*
 * Request body holding a required phone number and an optional US data transfer flag, under
 * snake_case JSON names.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPhoneVerificationRequest(
    @Json(name = "phone_number")
    val phoneNumber: String,
    @Json(name = "us_data_transfer_accepted")
    val usDataTransferAccepted: Boolean?,
)
