/*
 * Looks up addresses for the points picked in ride creation and writes the resolved addresses back
 * into the ready state. It is registered as a prime on the composite knot and watches the knot's
 * own state. For each origin or destination point still marked for evaluation it starts a lookup.
 * Each result comes back as a private change, and the reducer applies that change to the current
 * step.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.dagger.Computation
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.ReverseGeocodeAction
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.getDestinationSetting
import com.dormeria.feature.ride.creation.utils.getOriginSetting
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import de.halfbit.knot.CompositeKnot
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Maybes
import io.reactivex.rxkotlin.toObservable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@RideCreationScope
internal class DefaultReverseGeocodingDelegate @Inject constructor(
    private val reverseGeocodeAction: ReverseGeocodeAction,
    @Computation private val waitScheduler: Scheduler
) : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {

            events {
                source {
                    // Only Ready states count, and distinctUntilChanged on the step means lookups
                    // start only when the step itself changes; each new step yields zero, one or
                    // two points. Lookups run side by side through flatMapMaybe, so results may
                    // arrive out of order. A lookup that completes empty produces no change,
                    // because the zip then completes empty too.
                    knot.state
                        .ofType(State.Ready::class.java)
                        .map { it.step }
                        .distinctUntilChanged()
                        .flatMap { step ->
                            listOfNotNull(
                                step.getOriginSetting().pointToEvaluate,
                                step.getDestinationSetting().pointToEvaluate
                            ).toObservable()
                        }
                        .flatMapMaybe {
                            // The resolved address is emitted no earlier than 500 ms after the request
                            Maybes.zip(
                                reverseGeocodeAction(it),
                                Maybe.timer(500L, TimeUnit.MILLISECONDS, waitScheduler)
                            ) { l, _ -> l }
                        }
                        .map { Change.LocationResolved(it) }
                }
            }

            changes {
                // A result that arrives while the state is Starting is dropped, and the state is
                // returned unchanged with no action.
                reduce<Change.LocationResolved> { change ->
                    when (this) {
                        is State.Starting -> only
                        is State.Ready -> copy(step = step.updateWithMatchingAddress(change.address)).only
                    }
                }
            }
        }
    }

    private sealed class Change {
        data class LocationResolved(val address: Location.Address) : Change()
    }
}
