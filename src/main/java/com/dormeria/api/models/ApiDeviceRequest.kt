/*
 * Request body holding a single required device token string.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDeviceRequest(
    val token: String
)
