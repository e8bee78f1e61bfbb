/*
 * Runs a throttled place search for typed queries on top of a composite knot state. onSearch trims
 * the text and sends a Search change. The reducer stores the query and, when it differs from the
 * stored one, emits a Search action. The action stream throttles these queries, runs the place
 * lookup and turns each successful lookup into a PlacesResult change, which replaces the stored
 * results.
 */
package com.dormeria.feature.ride.creation.search.delegates

import com.dormeria.dagger.Computation
import com.dormeria.feature.ride.creation.search.SearchResult
import com.dormeria.feature.ride.creation.search.SearchScope
import com.dormeria.feature.ride.creation.search.Searching
import com.dormeria.feature.ride.creation.search.actions.SearchPlacesAction
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@SearchScope
internal class DefaultSearchDelegate @Inject constructor(
    private val knot: CompositeKnot<Searching>,
    internal val searchPlacesAction: SearchPlacesAction,
    @Computation internal val throttleScheduler: Scheduler
) : SearchDelegate, PrimeRegistrar<Searching> {

    /**
     * The reducer takes two kinds of input: typed queries from onSearch and lookup results from
     * the action stream.
     */
    private sealed class Change {
        data class Search(val query: String) : Change()
        data class PlacesResult(val result: List<SearchResult.Places>) : Change()
    }

    private sealed class Action {
        data class Search(val query: String) : Action()
    }

    override fun registerPrime(knot: CompositeKnot<Searching>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.Search> { change ->
                    val searchResults: List<SearchResult.Places> =
                        if (change.query.isNotBlank()) this.searchResults
                        else emptyList()

                    // A search starts only for a query that differs from the stored one, so retyping
                    // the same query does not search again. A blank query replaces any pending
                    // search and yields no results.
                    val action: Action.Search? =
                        if (change.query != this.query) {
                            Action.Search(change.query)
                        } else null

                    copy(query = change.query, searchResults = searchResults) + action
                }

                // The lookup result replaces the whole list and starts no further action.
                reduce<Change.PlacesResult> { change ->
                    copy(searchResults = change.result).only
                }
            }

            actions {
                perform<Action.Search> {
                        // throttleLatest passes the first query at once, then the newest one per
                        // 400 ms window, so quickly typing "a", "ab", "abc" looks up "a" and then
                        // "abc". switchMapSingle disposes an older lookup when a newer query
                        // arrives, so its results never reach the state.
                        throttleLatest(400, TimeUnit.MILLISECONDS, throttleScheduler)
                            .switchMapSingle {
                                // A blank query skips the lookup and yields an empty success,
                                // which matches the empty list the reducer already stored.
                                if (it.query.isBlank()) {
                                    Single.just<SearchPlacesAction.Result>(SearchPlacesAction.Result.Success(emptyList()))
                                } else searchPlacesAction(it.query)
                            }
                            .mapNotNull {
                                when (it) {
                                    is SearchPlacesAction.Result.Success -> Change.PlacesResult(it.places)
                                    // A failed lookup becomes null and is dropped, so no change is
                                    // emitted and the current results stay shown.
                                    SearchPlacesAction.Result.Failure -> null
                                }
                            }
                }
            }
        }
    }

    override fun onSearch(query: String) {
        // Trimming makes "abc " equal "abc", so typing trailing spaces starts no new search.
        knot.change.accept(Change.Search(query.trim()))
    }
}
