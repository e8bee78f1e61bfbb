/*
 * Maps a Stripe setup intent's client_secret JSON key to the required clientSecret.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStripeSetupIntent(
    @Json(name = "client_secret")
    val clientSecret: String
)
