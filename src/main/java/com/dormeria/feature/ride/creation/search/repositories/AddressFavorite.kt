/*
 * Immutable favorite address holding a name, two display texts and a place id, mapped to JSON by
 * Moshi.
 */
package com.dormeria.feature.ride.creation.search.repositories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressFavorite(
    val name: String,
    val primaryText: String,
    val secondaryText: String,
    val placeId: String,
)
