/*
 * Reacts to a create-ride attempt that failed with outstanding payments. It first emits a
 * navigation event to the failed-payment primer. Then, if the step is the options step, it clears
 * the creatingRide flag that CreateRideStep set. Clearing the flag lets a later create-ride change
 * send a fresh CreateRide action. No action is emitted here.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import com.dormeria.lib.navigator.destination.Destination
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class OutstandingPaymentsErrorReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
    private val delegate: DefaultOptionsDelegate,
) : (State, Change.CreateRide.OutstandingPaymentsError) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: Change.CreateRide.OutstandingPaymentsError,
    ): Effect<State, Action> = with(changes) {
        when (state) {
            is State.Starting -> state.unexpected(change)
            is State.Ready -> {
                // The navigation event is sent for every Ready state, whatever the current step
                // is.
                delegate.navigationEvents.accept(Destination.Generic.FailedPaymentPrimer)

                // The smart cast to Step.Options lets copy reset the flag. Example: a step with
                // creatingRide true comes back with false and all its other fields unchanged.
                if (state.step is Step.Options) {
                    state.copy(
                        step = state.step.copy(creatingRide = false),
                    ).only
                } else {
                    // Any other step is kept unchanged, because only the options step has the
                    // flag.
                    state.only
                }
            }
        }
    }
}
