/*
 * Cold flow that, on each collect, subscribes to the upstream CreateRide actions and maps them to
 * changes through a fresh CreateRideChangeCollector, so nothing runs until it is collected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreateRideChangeFlow(
    private val upstream: Flow<Action.CreateRide>,
    private val delegate: DefaultOptionsDelegate
) : Flow<Change> {

    override suspend fun collect(collector: FlowCollector<Change>) {
        upstream.collect(CreateRideChangeCollector(collector, delegate))
    }
}
