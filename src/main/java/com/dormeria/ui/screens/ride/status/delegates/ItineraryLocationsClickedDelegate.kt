/*
 * Turns taps on the itinerary's route and station entries into navigation signals while the ride
 * status is Ready. Each Change has its own reducer on the shared CompositeKnot. The reducer reads
 * the ride data, picks a location, and attaches a SendSignalAction that carries either a
 * directions pair or station details. In any other state the reducer returns the state with no
 * action. The Dagger module adds this delegate to the set of PrimeRegistrar<State> for the ride
 * status scope.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.R
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.SendSignalAction
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import javax.inject.Inject

class ItineraryLocationsClickedDelegate @Inject constructor() : PrimeRegistrar<State> {

    /**
     * One input per tappable entry. None carries data, because each reducer reads what it needs
     * from State.Ready.
     */
    sealed class Change {
        object RouteToPickupClicked : Change()
        object RouteToDestinationClicked : Change()
        object PickupStationClicked : Change()
        object DropoffStationClicked : Change()
    }

    /**
     * Every reducer passes the incoming state through and at most adds an action, so these clicks
     * never change the ride data.
     */
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.RouteToPickupClicked> {
                    when (val state = this) {
                        is State.Ready -> {
                            // If pickup is null, let yields null, and the state is combined with
                            // no action.
                            val pickup = state.rideData.pickup

                            state + pickup?.let {
                                // The pair is ordered (from, to), with origin first and pickup
                                // second.
                                SendSignalAction(
                                    NavigateToGoogleMapsDirectionsSignal(
                                        state.rideData.origin to it
                                    )
                                )
                            }
                        }
                        else -> Effect.WithAction(state)
                    }
                }

                reduce<Change.RouteToDestinationClicked> {
                    when (val state = this) {
                        is State.Ready -> {
                            val dropoff = state.rideData.dropoff

                            state + dropoff?.let {
                                // Here the dropoff comes first and the destination second, which
                                // is the reverse of the pickup route.
                                SendSignalAction(
                                    NavigateToGoogleMapsDirectionsSignal(
                                        it to state.rideData.destination
                                    )
                                )
                            }
                        }

                        else -> Effect.WithAction(state)
                    }
                }

                reduce<Change.PickupStationClicked> {
                    when (val state = this) {
                        is State.Ready -> {
                            // When the flag is false, pickup is required. checkNotNull throws
                            // IllegalStateException if it is null, so Ready data must hold a
                            // pickup in that case.
                            val origin = if (state.rideData.useOriginInsteadOfPickup) {
                                state.rideData.origin
                            } else {
                                checkNotNull(state.rideData.pickup)
                            }

                            // A location without a station attaches no action. The chosen
                            // location's time travels with the station.
                            state + origin.station?.let {
                                // checkSchedulers is false for pickup, so actionNavigateToStation
                                // always reports schedules as unavailable here.
                                SendSignalAction(
                                    NavigateToStationDetailsSignal(
                                        station = it,
                                        titleRes = R.string.ride_pickup_station,
                                        time = origin.time,
                                        checkSchedulers = false
                                    )
                                )
                            }
                        }

                        else -> Effect.WithAction(state)
                    }
                }

                reduce<Change.DropoffStationClicked> {
                    when (val state = this) {
                        is State.Ready -> {
                            // This mirrors the pickup case, and dropoff must be non-null unless
                            // useDestinationInsteadOfDropoff is set.
                            val destination = if (state.rideData.useDestinationInsteadOfDropoff) {
                                state.rideData.destination
                            } else {
                                checkNotNull(state.rideData.dropoff)
                            }

                            state + destination.station?.let {
                                // Only this signal sets checkSchedulers to true, which leaves the
                                // final schedule decision to the visibility check made when the
                                // signal is mapped.
                                SendSignalAction(
                                    NavigateToStationDetailsSignal(
                                        station = it,
                                        titleRes = R.string.ride_dropoff_station,
                                        time = destination.time,
                                        checkSchedulers = true
                                    )
                                )
                            }
                        }

                        else -> Effect.WithAction(state)
                    }
                }
            }
        }
    }

    @Module
    interface Binders {

        @Binds
        @RideStatusScope
        @IntoSet
        fun primeRegistrar(delegate: ItineraryLocationsClickedDelegate): PrimeRegistrar<State>
    }
}
