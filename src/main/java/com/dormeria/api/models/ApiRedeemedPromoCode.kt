/*
 * Holds a redeemed promo code read from JSON, with created_at mapped to createdAt; only url may be
 * null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.Instant

@JsonClass(generateAdapter = true)
public data class ApiRedeemedPromoCode(
    val id: String,
    @Json(name = "created_at") val createdAt: Instant,
    val title: String,
    val description: String,
    val url: String?,
)
