/*
 * Turns an edit passengers click into a navigation signal. The click helper pushes
 * EditPassengersChange.EditPassengers into a consumer. The knot's reducer turns it into a
 * SendSignalAction carrying the passengers, booking constraints and ride id from the Ready state.
 * The signal filter then hands the NavigateToEditPassengers signal to the screen. Dagger adds this
 * delegate to the RideStatusScope set of prime registrars.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.SendSignalAction
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class EditPassengersDelegate @Inject constructor() : PrimeRegistrar<State> {

    @Module
    interface Binders {

        @Binds
        @RideStatusScope
        @IntoSet
        fun primeRegistrar(delegate: EditPassengersDelegate): PrimeRegistrar<State>
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<EditPassengersChange, Action> {
            changes {
                reduce<EditPassengersChange.EditPassengers> {
                    if (this is State.Ready) {
                        val navigate = Signal.NavigateToEditPassengers(
                            passengers = rideData.passengers,
                            constraints = rideData.bookingConstraints,
                            rideId = rideData.rideId,
                        )
                        // The state itself stays unchanged; only the action carrying the signal is
                        // added.
                        plus(SendSignalAction(navigate))
                    } else {
                        // In any other state the click is ignored: the same state is returned with
                        // no action.
                        Effect.WithAction(this)
                    }
                }
            }
        }
    }
}

fun Consumer<Any>.onEditPassengersClicked() =
    accept(EditPassengersChange.EditPassengers)

/**
 * Every other signal type is dropped.
 */
val Observable<Signal>.actionNavigateToEditPassengers: Observable<Signal.NavigateToEditPassengers>
    get() = ofType(Signal.NavigateToEditPassengers::class.java)
