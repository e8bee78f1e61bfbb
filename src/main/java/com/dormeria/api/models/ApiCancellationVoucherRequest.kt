/*
 * Holds one required Int, which is read and written under the JSON key ride_version.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCancellationVoucherRequest(
    @Json(name = "ride_version") val rideVersion: Int
)
