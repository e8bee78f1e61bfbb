/*
 * View model for the search screen. It builds a CompositeKnot over the Searching state and lets
 * every PrimeRegistrar attach its primes before the knot is composed. Its outputs are streams
 * derived from the knot state, while query, selection and favorite actions come from the three
 * delegates through interface delegation. The knot is added to disposables, so it is disposed
 * together with the view model.
 */
package com.dormeria.feature.ride.creation.search

import com.dormeria.feature.ride.creation.search.delegates.FavoritesDelegate
import com.dormeria.feature.ride.creation.search.delegates.SearchDelegate
import com.dormeria.feature.ride.creation.search.delegates.SelectDelegate
import com.dormeria.lib.event.Consumable
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull

import de.halfbit.knot.CompositeKnot

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

@SearchScope
internal class DefaultSearchViewModel @Inject constructor(
    knot: CompositeKnot<Searching>,
    primeRegistrars: Set<@JvmSuppressWildcards PrimeRegistrar<Searching>>,
    errorMessages: EventQueue<TextRef>,
    searchDelegate: SearchDelegate,
    selectDelegate: SelectDelegate,
    favoritesDelegate: FavoritesDelegate
) : SearchViewModel(),
    SearchDelegate by searchDelegate,
    SelectDelegate by selectDelegate,
    FavoritesDelegate by favoritesDelegate {

    override val queryText: Single<String>
    override val searchResults: Observable<List<SearchResult>>
    override val actionShowError: Observable<Consumable<TextRef>>

    init {
        disposables += knot
        // Every prime is registered before compose(), because the knot is composed from whatever
        // has been registered up to that point.
        primeRegistrars.forEach { it.registerPrime(knot) }
        knot.compose()

        // Emits the first query that mapNotNull yields and then completes; it errors if the state
        // stream ends before one arrives.
        queryText = knot.state.mapNotNull { it.query }.firstOrError()

        // Search results marked as favorites, then favorites not among the results, then stations.
        searchResults = knot.state.map {
            // For results A and B and favorites B and C, the list is A, B marked as favorite, C,
            // then each station, then ChooseOnMap.
            val favoriteIds = it.favorites.map { it.placeId }
            val nonFavorites = it.searchResults.map { it.placeId }
            it.searchResults.map { it.copy(favorite = it.placeId in favoriteIds) } +
                it.favorites.mapNotNull {
                    // A favorite whose id is already among the results is dropped, since that
                    // result already appears marked as a favorite.
                    if (it.placeId in nonFavorites) null
                    else SearchResult.Places(it.placeId, it.name, it.secondaryText, true)
                } +
                it.stations.map { SearchResult.Station(it) } +
                SearchResult.ChooseOnMap
        }.distinctUntilChanged()

        actionShowError = errorMessages.events.map { it }
    }
}
