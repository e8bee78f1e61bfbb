/*
 * Request body with a required version and three nullable flags, each mapped to a snake_case JSON
 * key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUserFlagsRequest(
    val version: Int,
    @Json(name = "terms_accepted")
    val termsAccepted: Boolean?,
    @Json(name = "minimum_age_confirmed")
    val minimumAgeConfirmed: Boolean?,
    @Json(name = "analytics_tracking")
    val analyticsTracking: Boolean?,
)
