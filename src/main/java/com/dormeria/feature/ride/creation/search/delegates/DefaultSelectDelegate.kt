/*
 * Turns search-result selections into either a resolved address or a request to go back. Stations
 * already carry an address and are published at once, while a place id enters the knot as a change
 * whose reducer sets the resolving flag and emits a resolve action. The action's result comes back
 * as a change that clears the flag and either publishes the address or queues a generic error
 * snackbar.
 */
package com.dormeria.feature.ride.creation.search.delegates

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.search.SearchScope
import com.dormeria.feature.ride.creation.search.Searching
import com.dormeria.feature.ride.creation.search.actions.ResolvePlaceAction
import com.dormeria.lib.event.EventPublisher
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

@SearchScope
class DefaultSelectDelegate @Inject constructor(
    private val knot: CompositeKnot<Searching>,
    private val resolvePlaceAction: ResolvePlaceAction,
    private val snackbarEvents: EventQueue<TextRef>
) : SelectDelegate, PrimeRegistrar<Searching> {

    /**
     * Private publishers back the exposed observables, so outside code can only subscribe while
     * this class emits.
     */
    private val goBack = EventPublisher.create<Unit>()
    private val locationSelected = EventPublisher.create<Location.Address>()

    // SelectDelegate

    override val actionGoBack: Observable<Unit> = goBack.events.map { it }
    override val actionLocationSelected: Observable<Location.Address> = locationSelected.events.map { it }

    /**
     * The place id is only resolved by the reducers that registerPrime adds to the knot.
     */
    override fun onPlaceSelected(placeId: String) {
        knot.change.accept(Change.Selected(placeId))
    }

    override fun onStationSelected(station: Location.Address) {
        locationSelected.accept(station)
    }

    override fun onChooseOnMapClicked() {
        goBack.accept(Unit)
    }

    // PrimeRegistrar

    override fun registerPrime(knot: CompositeKnot<Searching>) {
        knot.registerPrime {
            // If a selection arrives while resolving is already true, the flag stays set and no
            // action is emitted, so that place id is never resolved.
            changes {
                // Only start resolving when no resolution is already in progress
                reduce<Change.Selected> { change ->
                    copy(resolving = true) + if (!resolving) Action.Resolve(change.placeId) else null
                }

                // Publishing happens inside the reducer, as a side effect of handling the change.
                reduce<Change.Resolved> { change ->
                    locationSelected.accept(change.location)
                    copy(resolving = false).only
                }

                reduce<Change.ResolutionFailed> { _ ->
                    snackbarEvents.accept(TextRef.stringRes(R.string.common_error_generic))
                    copy(resolving = false).only
                }
            }

            actions {
                perform<Action.Resolve> {
                    // Only Selected emits Resolve, and only when resolving was false, so at most
                    // one resolvePlaceAction call is pending at a time.
                    flatMapSingle { action -> resolvePlaceAction(action.placeId) }
                        .map { result ->
                            when (result) {
                                is ResolvePlaceAction.Result.Success -> Change.Resolved(result.location)
                                ResolvePlaceAction.Result.Failure -> Change.ResolutionFailed
                            }
                        }
                }
            }
        }
    }

    /**
     * These classes are private, so changes come only from onPlaceSelected and the resolve action.
     */
    private sealed class Change {
        data class Selected(val placeId: String) : Change()
        data class Resolved(val location: Location.Address) : Change()
        object ResolutionFailed : Change()
    }

    private sealed class Action {
        data class Resolve(val placeId: String) : Action()
    }
}
