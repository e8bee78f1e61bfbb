/*
 * Holds a marketing record whose snake_case timestamp keys Moshi maps onto camelCase properties,
 * with the user nested.
 */
package com.dormeria.lib.api.models

import java.time.Instant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMarketingResponse(
    val id: String,
    @Json(name = "created_at") val createdAt: Instant,
    @Json(name = "updated_at") val updatedAt: Instant,
    val type: String,
    val user: ApiAuthenticatedUserResponse,
)
