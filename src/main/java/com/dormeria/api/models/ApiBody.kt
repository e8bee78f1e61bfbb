package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The envelope of every request and response body: `{"data": ..., "meta": ...}`. Only responses
 * carry meta, and only paged lists fill it.
 */
@JsonClass(generateAdapter = true)
data class ApiBody<out T>(
    val data: T,
    val meta: Meta? = null
) {

    @JsonClass(generateAdapter = true)
    data class Meta(
        val page: Int,
        @Json(name = "last_page") val lastPage: Boolean
    )
}
