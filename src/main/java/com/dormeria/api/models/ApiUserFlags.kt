/*
 * Carries a user's flag settings for Moshi JSON: version must be present, while each of the three
 * boolean flags may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUserFlags(

    val version: Int,

    @Json(name = "terms_accepted")
    val termsAccepted: Boolean?,

    @Json(name = "minimum_age_confirmed")
    val minimumAgeConfirmed: Boolean?,

    @Json(name = "analytics_tracking")
    val analyticsTracking: Boolean?,
)
