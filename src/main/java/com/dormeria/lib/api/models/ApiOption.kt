/*
 * Pairs a slug string with a value of any JSON shape, both required.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiOption(
    val slug: String,
    val value: Any,
)
