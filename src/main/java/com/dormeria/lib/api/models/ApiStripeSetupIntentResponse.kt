/*
 * Holds the required, non-null client_secret string of a setup-intent response.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStripeSetupIntentResponse(@Json(name = "client_secret") val clientSecret: String)
