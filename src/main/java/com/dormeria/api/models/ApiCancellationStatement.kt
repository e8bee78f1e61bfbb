/*
 * Holds one cancellation statement, with a required id and title.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCancellationStatement(
    val id: String,
    val title: String
)
