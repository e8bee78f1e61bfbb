/*
 * Derives analytics events for the menu and position buttons from the ride-creation state, picking
 * the event that matches the current step. Each stream emits Absent when the state is not Ready or
 * the step is Booking, and a present event otherwise.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.lib.tracking.event.AnalyticsEvent
import com.dormeria.lib.tracking.event.RideOptions
import com.dormeria.lib.tracking.event.SetRoute
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

@RideCreationScope
internal class DefaultRideStateTrackingDelegate @Inject constructor(
    knot: CompositeKnot<State>
) : RideStateTrackingDelegate {

    /**
     * distinctUntilChanged sends a new value only when the chosen event changes. Moving from
     * Origin to Destination emits DestinationMenuFabTap once, while other state updates within one
     * step emit nothing.
     */
    override val trackMenuFabTapEvent: Observable<Optional<AnalyticsEvent>> =
        knot.state.map { state ->
            if (state is State.Ready) {
                val event: AnalyticsEvent? = when (state.step) {
                    is Step.Time -> SetRoute.MenuFabTap
                    is Step.Origin -> SetRoute.OriginMenuFabTap
                    is Step.Destination -> SetRoute.DestinationMenuFabTap
                    is Step.Options -> RideOptions.MenuFabTap
                    is Step.Booking -> null
                }
                event.toOptional()
            } else {
                Absent
            }
        }.distinctUntilChanged()

    /**
     * Uses the same mapping as the menu stream but with the position events; the two streams are
     * computed independently from the same state.
     */
    override val trackPositionFabTapEvent: Observable<Optional<AnalyticsEvent>> =
        knot.state.map {
            if (it is State.Ready) {
                val event: AnalyticsEvent? = when (it.step) {
                    is Step.Time -> SetRoute.PositionFabTap
                    is Step.Origin -> SetRoute.OriginPositionFabTap
                    is Step.Destination -> SetRoute.DestinationPositionFabTap
                    is Step.Options -> RideOptions.PositionFabTap
                    is Step.Booking -> null
                }
                event.toOptional()
            } else {
                Absent
            }
        }.distinctUntilChanged()
}
