/*
 * Adapts the delegate into the Flow-to-Flow function CreateRideFlowPerformer expects, and invoke
 * only wraps the action flow, so no work starts until collection.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

import kotlinx.coroutines.flow.Flow

internal class CreateRideFlowTransform(
    private val delegate: DefaultOptionsDelegate
) : (Flow<Action.CreateRide>) -> Flow<Change> {

    override fun invoke(flow: Flow<Action.CreateRide>) = CreateRideChangeFlow(flow, delegate)
}
