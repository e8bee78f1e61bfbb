/*
 * Puts the station list into the Searching state. Once registered on the composite knot, it uses
 * the stations action as an event source and wraps each emitted list in a private change. A
 * reducer then copies that list into the state's stations field and issues no action.
 */
package com.dormeria.feature.ride.creation.search.delegates

import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.search.SearchScope
import com.dormeria.feature.ride.creation.search.Searching
import com.dormeria.feature.ride.creation.search.actions.GetStationsAction
import com.dormeria.lib.knot.PrimeRegistrar
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

@SearchScope
internal class DefaultStationsDelegate @Inject constructor(
    private val getStationsAction: GetStationsAction
) : PrimeRegistrar<Searching> {

    override fun registerPrime(knot: CompositeKnot<Searching>) = knot.registerPrime<Change, Nothing> {
        events {
            source {
                getStationsAction()
                    .toObservable()
                    .map { Change.NewStations(it) as Change }
            }
        }

        changes {
            // Replaces the list instead of merging it, so a later emission drops all earlier
            // stations.
            reduce<Change.NewStations> {
                copy(stations = it.stations).only
            }
        }
    }

    private sealed class Change {
        data class NewStations(val stations: List<Location.Address>) : Change()
    }
}
