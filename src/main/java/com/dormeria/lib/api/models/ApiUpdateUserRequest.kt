/*
 * Partial user update: only version is required. The other fields are nullable, and tracking
 * travels under the JSON key analytics_tracking.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUpdateUserRequest(
    val version: Int,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    val email: ApiEmail?,
    @Json(name = "terms_accepted")
    val termsAccepted: Boolean?,
    @Json(name = "analytics_tracking")
    val tracking: Boolean?,
)
