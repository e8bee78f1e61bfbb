/*
 * Response describing a redeemed promo code: its id, creation Instant, title, description and an
 * optional url.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiRedeemedPromoCodeResponse(
  val id: String,
  @Json(name = "created_at") val createdAt: Instant,
  val title: String,
  val description: String,
  val url: String?,
)
