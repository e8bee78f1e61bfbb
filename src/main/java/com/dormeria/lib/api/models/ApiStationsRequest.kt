/*
 * Holds a required product_id and query string, plus four nullable Float values, xmin to ymax,
 * that default to null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStationsRequest(
    @Json(name = "product_id") val productId: String,
    val query: String,
    val xmin: Float? = null,
    val ymin: Float? = null,
    val xmax: Float? = null,
    val ymax: Float? = null
)
