/*
 * Applies a toggle-extra-space change by passing the state, the change and a
 * ToggleExtraSpaceUpdate to updateBookingOptions, then emits the result with no action. The
 * booking-options rewrite itself is left to ToggleExtraSpaceUpdate, so this reducer only wires the
 * pieces together.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.updateBookingOptions
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class ToggleExtraSpaceReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
) : (State, Change.ToggleExtraSpace) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: Change.ToggleExtraSpace,
    ): Effect<State, Action> = with(changes) {
        state.updateBookingOptions(change, ToggleExtraSpaceUpdate(change)).only
    }
}
