/*
 * Sets how Action.CreateRide is performed in the Knot actions builder, through
 * CreateRideFlowPerformer wrapping CreateRideFlowTransform.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

import de.halfbit.knot.ActionsBuilder

internal class ActionsBuilderBlock(
    val delegate: DefaultOptionsDelegate
) : (ActionsBuilder<Change, Action>) -> Unit {
    override fun invoke(actions: ActionsBuilder<Change, Action>) {
        // Only CreateRide actions go this way, and the changes they produce flow back to the
        // reducers.
        actions.perform<Action.CreateRide>(
            CreateRideFlowPerformer(CreateRideFlowTransform(delegate))
        )
    }
}
