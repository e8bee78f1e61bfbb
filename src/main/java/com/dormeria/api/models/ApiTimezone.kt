package com.dormeria.api.models

import com.squareup.moshi.JsonClass

/**
 * The JSON form of a time zone, read and written by [TimezoneAdapter].
 */
@JsonClass(generateAdapter = true)
internal data class ApiTimezone(
    val identifier: String
)
