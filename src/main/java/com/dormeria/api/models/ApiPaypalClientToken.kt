/*
 * Holds the PayPal client token read from a "client_token" field.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPaypalClientToken(
  @Json(name = "client_token")
  val clientToken: String,
)
