/*
 * Device record holding an id and a token, with a Moshi adapter requested.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDeviceResponse(
    val id: String,
    val token: String,
)
