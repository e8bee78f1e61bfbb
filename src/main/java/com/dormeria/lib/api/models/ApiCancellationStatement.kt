/*
 * Pairs a required string id with a required string title.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiCancellationStatement(
    public val id: String,
    public val title: String,
)
