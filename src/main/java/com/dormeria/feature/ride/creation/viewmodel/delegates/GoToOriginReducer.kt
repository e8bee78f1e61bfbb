/*
 * Returns the flow to origin selection. A Ready state gets its step replaced by the result of
 * unconfirmLocations, and no action is emitted. A Starting state sends the change to the builder's
 * unexpected handling, because a ready step is needed. State has exactly these two cases, as the
 * exhaustive when shows.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.unconfirmLocations
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class GoToOriginReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
) : (State, Change.GoToOrigin) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: Change.GoToOrigin,
    ): Effect<State, Action> = with(changes) {
        when (state) {
            is State.Starting -> state.unexpected(change)
            is State.Ready -> state.copy(step = state.step.unconfirmLocations()).only
        }
    }
}
