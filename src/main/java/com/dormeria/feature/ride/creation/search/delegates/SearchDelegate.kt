/*
 * Single entry point through which a search query string is handed on.
 */
package com.dormeria.feature.ride.creation.search.delegates

internal interface SearchDelegate {
    fun onSearch(query: String)
}
