/*
 * Device record returned by the API: an id and a token, both required.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDeviceResponse(
    val id: String,
    val token: String,
)
