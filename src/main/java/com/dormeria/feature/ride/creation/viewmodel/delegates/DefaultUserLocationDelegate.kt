/*
 * Feeds the user location into the shared ride-creation state and reads it back out as a stream.
 * registerPrime adds an event source to the composite knot that calls getUserLocationAction and
 * maps each result to a LocationUpdate change. The reducer then folds that change into state
 * through withUserLocation. userLocation observes that same state.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.GetUserLocationAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.withUserLocation
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar

import de.halfbit.knot.CompositeKnot

import io.reactivex.Observable

import javax.inject.Inject

import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

@RideCreationScope
internal class DefaultUserLocationDelegate @Inject constructor(
    knot: CompositeKnot<State>,
    private val getUserLocationAction: GetUserLocationAction
) : UserLocationDelegate, PrimeRegistrar<State> {

    /**
     * The location is wrapped in Optional because RxJava streams cannot carry null, and
     * distinctUntilChanged drops state emissions that leave the location unchanged.
     */
    override val userLocation: Observable<Optional<Point>> = knot.state
        .map { optionalOf(it.userLocation) }
        .distinctUntilChanged()

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            events {
                source {
                    getUserLocationAction()
                        .toObservable()
                        .map { Change.LocationUpdate(it.value) }
                }
            }
            changes {
                reduce<Change.LocationUpdate> { change ->
                    withUserLocation(change.point).only
                }
            }
        }
    }

    private sealed class Change {
        data class LocationUpdate(val point: Point?) : Change()
    }
}
