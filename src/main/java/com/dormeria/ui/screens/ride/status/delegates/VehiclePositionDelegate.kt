/*
 * Feeds the vehicle positions of one ride into the ride status state. Positions that the
 * repository reports for the injected rideId become VehiclePositionChange events. The reducer
 * stores each event in positionData.vehicle and leaves the rest of the state unchanged. Binders
 * puts the delegate into the Dagger set of State registrars in the ride status scope, and the
 * composite knot registers it from that set.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.plugins.vehicleposition.VehiclePositionRepository
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

class VehiclePositionDelegate @Inject constructor(
    private val rideId: String,
    private val vehiclePositionRepository: VehiclePositionRepository
) : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<VehiclePositionChange, Action> {
            changes {
                // Only positionData.vehicle changes. Initial and Ready are copied the same way, so
                // a position that arrives while the state is still Initial is stored as well.
                reduce(VehiclePositionChange::class) { change ->
                    val newState = when (this) {
                        is State.Initial -> copy(
                            positionData = positionData.copy(vehicle = change.vehiclePosition)
                        )
                        is State.Ready -> copy(
                            positionData = positionData.copy(vehicle = change.vehiclePosition)
                        )
                    }
                    newState.only
                }
            }

            events {
                // A plain source, scoped to this rideId.
                source {
                    vehiclePositionRepository.updates(rideId).map(::VehiclePositionChange).toObservable()
                }
            }
        }
    }

    @Module
    interface Binders {
        @Binds
        @RideStatusScope
        @IntoSet
        fun VehiclePositionDelegate.primeRegistrar(): PrimeRegistrar<State>
    }

    data class VehiclePositionChange(val vehiclePosition: ApiVehiclePosition)
}
