/*
 * Moves the flow back to destination selection. It replaces the step with the result of
 * unconfirmDestination and emits no action. The when expression has no else branch, so State has
 * only Starting and Ready. A change that arrives while still Starting is passed to the builder's
 * unexpected handling.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.unconfirmDestination
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class GoToDestinationReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
) : (State, Change.GoToDestination) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: Change.GoToDestination,
    ): Effect<State, Action> = with(changes) {
        when (state) {
            is State.Starting -> state.unexpected(change)
            is State.Ready -> state.copy(step = state.step.unconfirmDestination()).only
        }
    }
}
