/*
 * Holds the search state for one product: the query, place results, stations, favorites and a
 * resolving flag.
 */
package com.dormeria.feature.ride.creation.search

import com.dormeria.feature.ride.creation.domain.Location

data class Searching(
    val productId: String,
    val query: String,
    val searchResults: List<SearchResult.Places>,
    val stations: List<Location.Address>,
    val favorites: List<AddressFavorite>,
    val resolving: Boolean
)
