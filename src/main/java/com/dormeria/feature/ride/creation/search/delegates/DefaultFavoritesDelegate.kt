/*
 * Keeps the Searching state's favorites in step with the favorites repository. Add and remove
 * calls go straight to the repository. The registered event source turns each emission of the
 * repository's items into a NewFavorites change, and the reducer copies that list into the state.
 */
package com.dormeria.feature.ride.creation.search.delegates

import com.dormeria.feature.ride.creation.search.AddressFavorite
import com.dormeria.feature.ride.creation.search.FavoritesRepository
import com.dormeria.feature.ride.creation.search.SearchScope
import com.dormeria.feature.ride.creation.search.Searching
import com.dormeria.lib.knot.PrimeRegistrar
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

@SearchScope
class DefaultFavoritesDelegate @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
) : FavoritesDelegate, PrimeRegistrar<Searching> {
    private sealed class Change {
        data class NewFavorites(val favorites: List<AddressFavorite>) : Change()
    }

    override fun onFavoriteAdded(favorite: AddressFavorite) = favoritesRepository.add(favorite)

    override fun onFavoriteRemoved(placeId: String) = favoritesRepository.remove(placeId)

    override fun registerPrime(knot: CompositeKnot<Searching>) {
        knot.registerPrime<Change, Nothing> {
            events {
                source {
                    // The explicit Change type argument makes the source emit the sealed base type
                    // that the knot registration expects.
                    favoritesRepository.items.map<Change> { Change.NewFavorites(it) }
                }
            }
            changes {
                // Replaces the whole favorites list rather than merging into it, and produces no
                // action.
                reduce<Change.NewFavorites> { change ->
                    copy(favorites = change.favorites).only
                }
            }
        }
    }
}
