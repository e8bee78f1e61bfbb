/*
 * Holds a single nullable URL, serialized as an object with one url key.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiLogPayUrl(val url: String?)
