/*
 * Turns a shuttle click on the ride-status screen into a navigation signal. The registered reducer
 * sends a signal with the ride id only in Ready state, and leaves other states untouched with no
 * action. The Dagger binder adds this delegate to the RideStatusScope set of
 * PrimeRegistrar<State>, so it joins the other delegates on the shared CompositeKnot.
 */
package com.dormeria.ui.screens.ride.status.delegates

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

class ItineraryShuttleDelegate @Inject constructor() : PrimeRegistrar<State> {

    sealed class Change {
        object ShuttleClicked : Change()
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.ShuttleClicked> {
                    if (this is State.Ready) {
                        // Keeps the state and attaches a signal carrying this ride's id, which
                        // actionNavigateToVehicleDetails later pulls back out.
                        this + SendSignalAction(NavigateToVehicleDetailsSignal(rideData.rideId))
                    } else {
                        // Outside Ready the click is dropped: the same state comes back with a
                        // null action.
                        Effect.WithAction(this, null)
                    }
                }
            }
        }
    }

    @Module
    interface Binders {
        @RideStatusScope
        @Binds
        @IntoSet
        fun primeRegistrar(delegate: ItineraryShuttleDelegate): PrimeRegistrar<State>
    }
}
