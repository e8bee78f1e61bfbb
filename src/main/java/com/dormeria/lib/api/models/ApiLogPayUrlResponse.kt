/*
 * Carries one nullable url string; @JsonClass has Moshi provide a dedicated adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiLogPayUrlResponse(
    val url: String?,
)
