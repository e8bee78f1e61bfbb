/*
 * Request body for updating a user. Only version is required; every other field is nullable, and
 * the Json annotations give the snake_case keys.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiUpdateUserRequest(public val version: Int,
        @Json(name = "first_name") public val firstName: String?,
        @Json(name = "last_name") public val lastName: String?, public val email: ApiEmail?,
        @Json(name = "terms_accepted") public val termsAccepted: Boolean?,
        @Json(name = "analytics_tracking") public val tracking: Boolean?)
