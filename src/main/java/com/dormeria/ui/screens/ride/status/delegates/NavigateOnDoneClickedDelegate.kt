/*
 * Turns a done click on the ride status screen into a navigation signal. When the state is Ready,
 * the reducer picks one of three signals: the rating screen, scene completion or back navigation.
 * It attaches that signal to the unchanged state as a SendSignalAction. Any other state passes
 * through with no action. Dagger adds the delegate to the set of PrimeRegistrar instances in
 * RideStatusScope.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.rating.RatingArgs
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
import javax.inject.Inject

class NavigateOnDoneClickedDelegate @Inject constructor() : PrimeRegistrar<State> {
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<OnDoneClickedChange, Action> {
            changes {
                reduce(OnDoneClickedChange::class) {
                    // The choice of signal needs the ride data and status fields of a Ready state,
                    // so only that state can navigate.
                    if (this is State.Ready) {
                        this.plus(
                            when {
                                // Rating is checked first, so an active, unrated, rateable ride
                                // goes to rating even where shouldCompleteScene would also hold.
                                this.shouldShowRating -> SendSignalAction(
                                    Signal.NavigateToRating(
                                        RatingArgs(
                                            this.rideData.rideId,
                                            this.rideData.rideVersion
                                        )
                                    )
                                )
                                this.shouldCompleteScene -> SendSignalAction(
                                    Signal.CompleteScene
                                )
                                else -> SendSignalAction(
                                    Signal.NavigateBack
                                )
                            }
                        )
                    } else {
                        // Keeps the state as it is and emits no action, so a click before the ride
                        // is loaded does nothing.
                        Effect.WithAction(this, null)
                    }
                }
            }
        }
    }

    @Module
    interface Binders {
        /**
         * Contributes this delegate to the scoped set of registrars instead of binding it as a
         * single instance.
         */
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(delegate: NavigateOnDoneClickedDelegate): PrimeRegistrar<State>
    }
}
