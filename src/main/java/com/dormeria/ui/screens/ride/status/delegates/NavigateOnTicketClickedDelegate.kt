/*
 * Turns a ticket click into a signal to open the ticket when the ride carries ticket data. The
 * reducer keeps the state and attaches the action built by the helper. When the helper returns
 * null, the click has no effect. Dagger adds the delegate to the registrar set of the ride status
 * scope.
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
import javax.inject.Inject

class NavigateOnTicketClickedDelegate @Inject constructor() : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<OnTicketClickedChange, Action> {
            changes {
                reduce(OnTicketClickedChange::class) {
                    this.plus(createNavigateToTicketAction(this))
                }
            }
        }
    }

    /**
     * Returns null when the state is not Ready or has no ticket data.
     */
    private fun createNavigateToTicketAction(state: State): Action? {
        if (state !is State.Ready) return null
        // This null check lets ticketData be passed to the signal below as a non-null value.
        if (state.rideData.ticketData == null) return null
        return SendSignalAction(
            Signal.NavigateToTicket(
                ticketData = state.rideData.ticketData
            )
        )
    }

    @Module
    interface Binders {
        /**
         * Contributes this delegate to the scoped set of registrars.
         */
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(delegate: NavigateOnTicketClickedDelegate): PrimeRegistrar<State>
    }
}
