/*
 * Contract for autocomplete search by query text. It emits the matching SearchResult.Places on
 * success, or the Failure object instead of an error.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.dormeria.feature.ride.creation.search.SearchResult
import io.reactivex.Single

interface SearchPlacesAction {
    operator fun invoke(query: String): Single<Result>

    sealed class Result {
        data class Success(val places: List<SearchResult.Places>) : Result()
        object Failure : Result()
    }
}
