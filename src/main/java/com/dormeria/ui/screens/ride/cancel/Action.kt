/*
 * Actions for the ride cancellation screen: load data for a ride, cancel it, or show an error.
 */
package com.dormeria.ui.screens.ride.cancel

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.cancel.model.CancellationReason
import com.dormeria.ui.screens.ride.cancel.model.CancellationToken

sealed class Action {
    data class FetchInitialData(val rideId: String) : Action()
    /**
     * The reason is nullable, so a ride can be cancelled without giving one.
     */
    data class CancelRide(
        val rideId: String,
        val token: CancellationToken,
        val cancellationReason: CancellationReason?
    ) : Action()
    data class DisplayError(val message: TextRef) : Action()
}
