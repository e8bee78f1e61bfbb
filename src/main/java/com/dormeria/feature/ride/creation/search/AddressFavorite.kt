/*
 * A saved favorite address with its display texts and place id, stored as JSON through Moshi.
 */
package com.dormeria.feature.ride.creation.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressFavorite(
    val name: String,
    val primaryText: String,
    val secondaryText: String,
    val placeId: String
)
