/*
 * Inputs to the cancel-ride Knot; the nested Success and Failure classes extend Change directly,
 * so they are separate changes grouped by name, not subtypes of FetchInitialData or CancelRide.
 */
package com.dormeria.ui.screens.ride.cancel

import com.dormeria.ui.screens.ride.cancel.actions.GetInitialCancelRideDataAction

sealed class Change {

    data class FetchInitialData(val rideId: String) : Change() {
        data class Success(val data: GetInitialCancelRideDataAction.CancelRideData) : Change()
        data class Failure(val error: Throwable) : Change()
    }

    data class CancellationReasonSelected(val position: Int) : Change()

    object RefreshData : Change()

    object CancelRide : Change() {
        object Success : Change()
        data class Failure(val error: Throwable) : Change()
    }
}
