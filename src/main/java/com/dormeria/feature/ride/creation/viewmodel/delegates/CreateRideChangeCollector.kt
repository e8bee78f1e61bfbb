/*
 * Turns each CreateRide action into exactly one change by calling the delegate's create-ride use
 * case and mapping its result. CreateRideChangeFlow hands it to the upstream action flow, and it
 * forwards each mapped change to the downstream collector.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.actions.CreateRideAction
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import com.dormeria.textref.TextRef

import kotlinx.coroutines.flow.FlowCollector

internal class CreateRideChangeCollector(
    private val collector: FlowCollector<Change>,
    private val delegate: DefaultOptionsDelegate
) : FlowCollector<Action.CreateRide> {

    /**
     * Emit suspends until the call and the forward finish, so the upstream flow hands over the
     * next action only afterwards and actions are handled one at a time.
     */
    override suspend fun emit(value: Action.CreateRide) {
        val change = when (val result = delegate.createRideAction(
            productId = value.productId,
            bookingTime = value.bookingTime,
            origin = value.origin,
            destination = value.destination,
            options = value.options
        )) {
            is CreateRideAction.Result.Success -> Change.CreateRide.Success(
                rideId = result.rideId,
                passengers = value.options.passengers
            )

            is CreateRideAction.Result.Error.Unknown -> Change.CreateRide.Error(
                message = result.error ?: TextRef.stringRes(R.string.common_error_generic)
            )

            // Connectivity failures always use the no-connection text, while an Unknown error
            // above falls back to the generic text only when its message is null.
            CreateRideAction.Result.Error.Connectivity -> Change.CreateRide.Error(
                message = TextRef.stringRes(R.string.common_no_connection)
            )

            CreateRideAction.Result.Error.OutstandingPayments -> Change.CreateRide.OutstandingPaymentsError
        }
        collector.emit(change)
    }
}
