/*
 * Answers a back press on the ride-status screen with a navigation signal. The delegate is added
 * to the RideStatusScope set of PrimeRegistrar<State> through Dagger. Its reducer never changes
 * the state; it only decides which SendSignalAction, if any, goes with it. The state checks it
 * uses, and the observables that turn the resulting NavigateBack and FinishActivitySignal into
 * events, are defined in NavigateOnBackClickedDelegateKt.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.rating.RatingArgs
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.RideMode.Historical
import com.dormeria.ui.screens.ride.status.model.SendSignalAction
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.screens.ride.status.model.State.Initial
import com.dormeria.ui.screens.ride.status.model.State.Ready
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

/**
 * Reduces [OnBackPressedChange] into a navigation signal.
 */
class NavigateOnBackClickedDelegate @Inject constructor() : PrimeRegistrar<State> {

    /**
     * Adds this delegate into the multibound PrimeRegistrar<State> set for RideStatusScope.
     */
    @Module
    interface Binders {
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(
            delegate: NavigateOnBackClickedDelegate
        ): PrimeRegistrar<State>
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<OnBackPressedChange, Action> {
            changes {
                reduce<OnBackPressedChange> {
                    // Both branches keep the current state; only the attached action differs.
                    when (val state = this) {
                        is Initial -> when (state.rideMode) {
                            // Before ride data is ready, only a historical ride leaves at once.
                            // Other modes ignore the press with no action.
                            Historical -> plus(SendSignalAction(Signal.NavigateBack))
                            else -> only
                        }
                        is Ready -> plus(
                            when {
                                // The first matching check wins, so rating comes first. For
                                // example, a Ready state with both shouldShowRating and
                                // shouldNavigateBack true sends only NavigateToRating.
                                state.shouldShowRating ->
                                    SendSignalAction(
                                        Signal.NavigateToRating(
                                            RatingArgs(
                                                rideId = state.rideData.rideId,
                                                rideVersion = state.rideData.rideVersion
                                            )
                                        )
                                    )
                                state.shouldCompleteScene -> SendSignalAction(Signal.CompleteScene)
                                state.shouldNavigateBack -> SendSignalAction(Signal.NavigateBack)
                                // This is reached for any Booked.Current ride that the earlier
                                // checks let through, such as an active MovingToPickup ride.
                                state.shouldFinishActivity -> SendSignalAction(FinishActivitySignal)
                                else -> null
                            }
                        )
                    }
                }
            }
        }
    }
}
