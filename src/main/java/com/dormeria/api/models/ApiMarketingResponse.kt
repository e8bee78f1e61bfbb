/*
 * Marketing record decoded from JSON, with snake_case timestamp keys mapped to Instant properties
 * and the associated authenticated user.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiMarketingResponse(
    val id: String,
    @Json(name = "created_at") val createdAt: Instant,
    @Json(name = "updated_at") val updatedAt: Instant,
    val type: String,
    val user: ApiAuthenticatedUser
)
