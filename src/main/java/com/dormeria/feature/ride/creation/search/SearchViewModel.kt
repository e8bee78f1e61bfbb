/*
 * Declares the search screen's view model contract. It joins the search, select and favorites
 * delegate interfaces with streams for the query text, the results and the error messages.
 */
package com.dormeria.feature.ride.creation.search

import com.dormeria.feature.ride.creation.search.delegates.FavoritesDelegate
import com.dormeria.feature.ride.creation.search.delegates.SearchDelegate
import com.dormeria.feature.ride.creation.search.delegates.SelectDelegate
import com.dormeria.lib.event.Consumable
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel

import io.reactivex.Observable
import io.reactivex.Single

abstract class SearchViewModel : AutoDisposingViewModel(), SearchDelegate, SelectDelegate, FavoritesDelegate {
    /**
     * A Single emits one value and completes, so a subscriber gets the query once rather than
     * following later edits.
     */
    abstract val queryText: Single<String>
    abstract val searchResults: Observable<List<SearchResult>>
    abstract val actionShowError: Observable<Consumable<TextRef>>
}
