/*
 * Reduces a failed ride creation. In the Ready state it sends the error message to the delegate's
 * snackbar queue and, on the options step, clears the creatingRide flag, emitting no action, while
 * the Starting state is treated as unexpected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class CreateRideErrorReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
    private val delegate: DefaultOptionsDelegate
) : (State, Change.CreateRide.Error) -> Effect<State, Action> {

    override fun invoke(state: State, change: Change.CreateRide.Error): Effect<State, Action> {
        return with(changes) {
            when (state) {
                is State.Starting -> state.unexpected(change)
                is State.Ready -> {
                    // The snackbar message is sent during reduction, even when the step is no
                    // longer Options and the state is returned unchanged.
                    delegate.snackbarEventQueue.accept(change.message)
                    if (state.step is Step.Options) state.copy(step = state.step.copy(creatingRide = false)).only
                    else state.only
                }
            }
        }
    }
}
