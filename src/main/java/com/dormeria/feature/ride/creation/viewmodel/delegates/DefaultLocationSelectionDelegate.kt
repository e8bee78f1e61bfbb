/*
 * Exposes the location-picking screen's streams (station list, location text and colour, and
 * whether selection and the confirm button are enabled), all derived from the shared CompositeKnot
 * state. User actions enter through the on* methods, which push private Change objects into
 * knot.change. The reducers installed in registerPrime consume those changes, either rewriting the
 * origin or destination of the current Step or publishing a search request. The derived streams
 * then re-emit from the new state, so a click reaches the UI only after its reducer has run.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiStation
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.confirmed
import com.dormeria.feature.ride.creation.utils.isVerifying
import com.dormeria.feature.ride.creation.utils.unconfirmed
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventPublisher
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

@RideCreationScope
internal class DefaultLocationSelectionDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val areaContainsPointAction: AreaContainsPointAction
) : LocationSelectionDelegate, PrimeRegistrar<State> {

    /**
     * Only this delegate's on* methods create these changes, and only the reducers in
     * registerPrime handle them.
     */
    private sealed class Change {
        object ConfirmCurrentLocation : Change()
        object Search : Change()
        data class SetLocation(val location: Location.Address) : Change()
    }

    /**
     * Starting yields an empty list. distinctUntilChanged keeps unrelated state updates from
     * re-emitting an equal station list.
     */
    override val stations: Observable<List<Location.Address>> =
        knot.state.map {
            when (it) {
                is State.Starting -> emptyList<Location.Address>()
                is State.Ready -> it.product.fixedStations.map(ApiStation::toLocation)
            }
        }.distinctUntilChanged()

    /**
     * Pairs the current step's location with whether that step's area contains the location's
     * point. distinctUntilChanged on the step skips the area check when other Ready fields change.
     * replay(1).refCount() shares one upstream subscription among the text, colour and button
     * streams and hands late subscribers the latest pair.
     */
    private val locationAndValidity =
        knot.state
            .ofType<State.Ready>()
            .map { it.step }
            .distinctUntilChanged()
            .mapNotNull {
                // Only Origin and Destination steps carry a location and an area. Any other step
                // becomes a null pair, which mapNotNull drops, so subscribers keep their last
                // value.
                val (location, area) = when (it) {
                    is Step.Origin -> it.origin.value to it.area
                    is Step.Destination -> it.destination.value to it.area
                    else -> null to null
                }
                if (location != null && area != null) {
                    location to areaContainsPointAction(
                        apiArea = area,
                        point = location.point
                    )
                } else {
                    null
                }
            }
            .replay(1)
            .refCount()

    /**
     * Any location that is not an Address, such as a Raw one, shows the loading text instead of a
     * name.
     */
    override val locationText =
        locationAndValidity
            .map { (location) ->
                when (location) {
                    is Location.Address ->
                        TextRef.string(location.locationName)
                    else ->
                        TextRef.stringRes(R.string.ride_creation_location_address_loading)
                }
            }
            .distinctUntilChanged()

    override val locationTextColor =
        locationAndValidity
            .map { (location, valid) ->
                when {
                    // Validity is checked before the type. A Raw location outside the area is
                    // therefore shown as error, while a Raw location inside it gets onSurfaceWeak.
                    !valid -> R.color.error
                    location is Location.Raw -> R.color.onSurfaceWeak
                    else -> R.color.onSurfacePrimary
                }
            }
            .distinctUntilChanged()

    /**
     * Selection stays disabled while the step is verifying. Starting states are filtered out, so
     * nothing is emitted before Ready.
     */
    override val locationSelectionEnabled =
        knot.state
            .ofType<State.Ready>()
            .map { !it.step.isVerifying() }
            .distinctUntilChanged()

    /**
     * combineLatest emits only once both sources have emitted, that is, once a Ready state with a
     * located Origin or Destination step exists. The button is enabled only when the step is not
     * verifying, the location is an Address and it lies inside the area.
     */
    override val confirmButtonEnabled =
        Observable.combineLatest<State.Ready, Pair<Location, Boolean>, Boolean>(
            knot.state.ofType<State.Ready>(),
            locationAndValidity,
            BiFunction { ready, (location, valid) ->
                !ready.step.isVerifying() && location is Location.Address && valid
            }
        ).distinctUntilChanged()

    /**
     * Filled by the Search reducer; actionStartSearch re-exposes its events as an Observable.
     */
    internal val startSearchEvents = EventPublisher.create<SearchArgs>()
    override val actionStartSearch: Observable<SearchArgs> =
        startSearchEvents.events.map { it }

    override fun onSearchClicked() {
        knot.change.accept(Change.Search)
    }

    override fun onLocationConfirmed() {
        knot.change.accept(Change.ConfirmCurrentLocation)
    }

    override fun onLocationSelected(location: Location.Address) {
        knot.change.accept(Change.SetLocation(location))
    }

    /**
     * The parameter shadows the constructor's knot, and the reducers are registered on the one
     * passed in.
     */
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                // Marks the current origin or destination as confirmed, keeping its value. A
                // Starting state or any other step goes to unexpected.
                reduce<Change.ConfirmCurrentLocation> { change ->
                    when (val ready = this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            val step = when (ready.step) {
                                is Step.Origin ->
                                    ready.step.copy(origin = ready.step.origin.value.confirmed())
                                is Step.Destination ->
                                    ready.step.copy(
                                        destination =
                                            ready.step.destination.value.confirmed()
                                    )
                                is Step.Time, is Step.Options, is Step.Booking ->
                                    unexpected(change)
                            }
                            // only returns the new state without emitting any Action.
                            ready.copy(step = step).only
                        }
                    }
                }

                // Replaces the location with an unconfirmed one, so a newly picked address must be
                // confirmed again.
                reduce<Change.SetLocation> { change ->
                    when (val ready = this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            val step = when (ready.step) {
                                is Step.Origin ->
                                    ready.step.copy(origin = change.location.unconfirmed())
                                is Step.Destination ->
                                    ready.step.copy(destination = change.location.unconfirmed())
                                is Step.Time, is Step.Options, is Step.Booking ->
                                    unexpected(change)
                            }
                            ready.copy(step = step).only
                        }
                    }
                }

                // Publishes a search request and returns the state unchanged. Origin maps to
                // Departure and Destination maps to Arrival; other steps go to unexpected.
                reduce<Change.Search> { change ->
                    when (val ready = this) {
                        is State.Starting -> unexpected(change)
                        is State.Ready -> {
                            val lounge = when (ready.step) {
                                is Step.Origin -> Lounge.Departure
                                is Step.Destination -> Lounge.Arrival
                                is Step.Time, is Step.Options, is Step.Booking ->
                                    unexpected(change)
                            }
                            // The event is published from inside the reducer, before the unchanged
                            // state is returned.
                            startSearchEvents.accept(
                                SearchArgs(
                                    productId = ready.product.id,
                                    lounge = lounge
                                )
                            )
                            ready.only
                        }
                    }
                }
            }
        }
    }
}
