/*
 * Derives map viewport and drag-permission streams from the ride-creation knot state, and turns
 * map events from the view into state changes. The event methods push Change values into
 * knot.change, and the reducers added in registerPrime apply them to State. Those changes are only
 * reduced once registerPrime has been called on the knot. currentMapViewport reads the viewport
 * synchronously instead of through a stream.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.isPickingFixedStation
import com.dormeria.feature.ride.creation.utils.withMapMovement
import com.dormeria.feature.ride.creation.utils.withMapViewport
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

@RideCreationScope
internal class DefaultMapDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
) : MapDelegate, PrimeRegistrar<State> {

    /**
     * distinctUntilChanged drops repeated equal viewports, so subscribers only see actual changes.
     */
    override val mapViewport: Observable<MapViewport> = knot.state
        .map { it.mapViewport }
        .distinctUntilChanged()

    // Dragging stops once the origin or destination being edited is confirmed,
    // and while a fixed station is being picked.
    override val isMapDraggingEnabled: Observable<Boolean> = knot.state
        .map { state ->
            when (state) {
                is State.Starting -> true
                is State.Ready -> when (val step = state.step) {
                    is Step.Time -> true
                    is Step.Origin -> step.origin !is Setting.Confirmed
                    is Step.Destination -> step.destination !is Setting.Confirmed
                    is Step.Booking,
                    is Step.Options,
                    -> true
                }
            } && !state.isPickingFixedStation
        }
        .distinctUntilChanged()

    @Suppress("RemoveRedundantQualifierName")
    sealed class Change {
        data class NewMapMovement(val mapMovement: MapMovement) : Change()
        data class MapIdle(val mapViewport: MapViewport.CenterOnPoint) : Change()
        object ReCenterMap : Change()
    }

    /**
     * Registers reducers only; no actions are emitted, so every reducer returns its state with
     * .only.
     */
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.NewMapMovement> { change ->
                    this.withMapMovement(change.mapMovement).only
                }
                reduce<Change.MapIdle> { change ->
                    when {
                        // While a fixed station is being picked, idle reports are ignored, so
                        // neither viewport nor movement changes.
                        this.isPickingFixedStation -> this.only
                        // If the reported viewport already matches and the map is already IDLE,
                        // the state is returned unchanged.
                        this.mapViewport == change.mapViewport && this.mapMovement == MapMovement.IDLE -> this.only
                        else -> {
                            this
                                .withMapViewport(change.mapViewport)
                                .withMapMovement(MapMovement.IDLE)
                                .only
                        }
                    }
                }
                // A Starting state is left as is, while a Ready state is replaced by the result of
                // its own recalculateViewport.
                reduce<Change.ReCenterMap> { _ ->
                    when (this) {
                        is State.Starting -> this
                        is State.Ready -> this.recalculateViewport()
                    }.only
                }
            }
        }
    }

    /**
     * blockingFirst blocks the calling thread until knot.state emits a value.
     */
    override val currentMapViewport: MapViewport
        get() = knot.state
            .blockingFirst()
            .mapViewport

    override fun onMapIdle(mapViewport: MapViewport.CenterOnPoint) {
        knot.change.accept(Change.MapIdle(mapViewport))
    }

    override fun onMapDragging() {
        knot.change.accept(Change.NewMapMovement(MapMovement.DRAGGING))
    }

    override fun onMapAnimating() {
        knot.change.accept(Change.NewMapMovement(MapMovement.ANIMATING))
    }

    /**
     * Does not recompute anything here; it only queues ReCenterMap for the reducer.
     */
    override fun recalculateViewport() {
        knot.change.accept(Change.ReCenterMap)
    }
}
