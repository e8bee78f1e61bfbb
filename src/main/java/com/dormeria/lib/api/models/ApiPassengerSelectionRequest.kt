/*
 * Request body for one passenger, holding a type, a list of options and an optional first and last
 * name.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiPassengerSelectionRequest(
    val type: String,
    val options: List<ApiOption>,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
)
