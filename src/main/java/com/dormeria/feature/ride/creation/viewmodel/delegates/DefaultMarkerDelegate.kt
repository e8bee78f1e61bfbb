/*
 * Derives the map-marker display streams for ride creation from the shared knot state. Each
 * property maps every state emission to one view value (centre pin, pin lift, area error bubble,
 * origin or destination pin position, route) and then drops repeats with distinctUntilChanged, so
 * subscribers only see changes. The properties keep no state of their own and are built once, at
 * construction. A Starting state gives Absent for the optional streams.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.getDestinationPoint
import com.dormeria.feature.ride.creation.utils.getOriginPoint
import com.dormeria.feature.ride.creation.utils.isMapAnimating
import com.dormeria.feature.ride.creation.utils.isMapDragging
import com.dormeria.feature.ride.creation.utils.isMapIdle
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

/**
 * The knot is only read in the property initializers below, so it is not stored as a field.
 */
@RideCreationScope
internal class DefaultMarkerDelegate @Inject constructor(
    knot: CompositeKnot<State>,
    private val areaContainsPointAction: AreaContainsPointAction
) : MarkerDelegate {

    override val mapCenterPin: Observable<Optional<Lounge>> =
        knot.state
            .map {
                // Origin maps to Departure and Destination to Arrival; every other step, and a
                // Starting state, gives null, which optionalOf turns into Absent.
                val lounge = when (it) {
                    is State.Ready -> when (it.step) {
                        is Step.Origin -> Lounge.Departure
                        is Step.Destination -> Lounge.Arrival
                        else -> null
                    }

                    is State.Starting -> null
                }
                // Animation wins over step: Ready on Origin while animating gives Absent, and
                // gives Departure once the animation stops.
                if (it.isMapAnimating) {
                    Absent
                } else {
                    optionalOf(lounge)
                }
            }
            .distinctUntilChanged()

    /**
     * Drag start and drag end each emit once; unchanged flags are filtered out.
     */
    override val mapCenterPinLift: Observable<Boolean> =
        knot.state
            .map(State::isMapDragging)
            .distinctUntilChanged()

    // Shown while the map rests on a picked point that lies outside the step's area.
    override val serviceAreaErrorBubbleVisible: Observable<Boolean> =
        knot.state
            .ofType<State.Ready>()
            .distinctUntilChanged { state1, state2 ->
                state1.step == state2.step && state1.isMapIdle == state2.isMapIdle
            }
            .map { state ->
                val (point, area) = when (val step = state.step) {
                    is Step.Origin -> {
                        step.getOriginPoint() to step.area
                    }

                    is Step.Destination -> {
                        step.getDestinationPoint() to step.area
                    }

                    else -> null to null
                }

                // The earlier comparator compares only step and the idle flag, so this area check
                // runs only when one of them changes. For example, an Origin step with a picked
                // point, an idle map and an area that does not contain the point gives true. A
                // missing point, a moving map or other steps give false.
                point != null && area != null && state.isMapIdle && !areaContainsPointAction.invoke(area, point)
            }
            .distinctUntilChanged()

    /**
     * On the Origin step this pin carries the origin only while the map animates and is Absent
     * otherwise. On any later Ready step it shows the origin whenever one is set.
     */
    override val originPinLocation: Observable<Optional<Point>> =
        knot.state
            .map {
                optionalOf(
                    when (it) {
                        is State.Ready -> when (it.step) {
                            is Step.Origin -> if (it.isMapAnimating) it.step.getOriginPoint() else null
                            else -> it.step.getOriginPoint()
                        }

                        is State.Starting -> null
                    }
                )
            }
            .distinctUntilChanged()

    /**
     * Mirrors originPinLocation for the Destination step and the destination point.
     */
    override val destinationPinLocation: Observable<Optional<Point>> =
        knot.state
            .map {
                optionalOf(
                    when (it) {
                        is State.Ready -> when (it.step) {
                            is Step.Destination -> if (it.isMapAnimating) it.step.getDestinationPoint() else null
                            else -> it.step.getDestinationPoint()
                        }

                        is State.Starting -> null
                    }
                )
            }.distinctUntilChanged()

    // The route is hidden while the pin of the current origin or destination step is dragged.
    override val route: Observable<Optional<Pair<Point, Point>>> =
        knot.state
            .map { state ->
                optionalOf(
                    when (state) {
                        is State.Ready -> {
                            val step = state.step
                            val origin = step.getOriginPoint()
                            val destination = step.getDestinationPoint()
                            // A route exists only when both points are set. With one point
                            // missing, every step gives Absent.
                            val route = if (origin != null && destination != null) {
                                origin to destination
                            } else {
                                null
                            }
                            // This when is an expression without else, so it must cover every Step
                            // subtype; adding a subtype stops compilation here until a branch is
                            // added. Only the Origin and Destination steps hide the route, and
                            // only while dragging.
                            when (step) {
                                is Step.Time -> route
                                is Step.Origin -> if (state.isMapDragging) null else route
                                is Step.Destination -> if (state.isMapDragging) null else route
                                is Step.Options -> route
                                is Step.Booking -> route
                            }
                        }

                        is State.Starting -> null
                    }
                )
            }.distinctUntilChanged()
}
