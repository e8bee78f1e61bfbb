/*
 * Holds two required strings, solution and nonce, for JSON request bodies.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiClientChallengeRequest(
    val solution: String,
    val nonce: String,
)
