/*
 * Lists, as a sealed hierarchy, the one-shot effects for editing passengers on an existing ride,
 * so that a `when` over Action can cover every case.
 */
package com.dormeria.lib.passenger.options.existingride

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiFare
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.textref.TextRef

internal sealed class Action {
    object NavigateBack : Action()
    data class ShowError(val message: TextRef) : Action()
    /**
     * ShowError and ShowErrorDialog carry the same message payload, so the receiver can tell them
     * apart only by their type.
     */
    data class ShowErrorDialog(val message: TextRef) : Action()
    data class Confirm(
        val hostFragment: Fragment,
        val rideId: String,
        val passengers: List<Passenger>,
        val rideVersion: Int,
        val fareVersion: Int,
    ) : Action()

    data class ShowPassengerDialog(
        val passengerDialogArguments: PassengerDialogArguments,
    ) : Action()

    /**
     * Pairs the original fare with the updated passenger list as the inputs for working out a new
     * fare.
     */
    data class CalculateNewFare(
        val originalFare: ApiFare,
        val passengers: List<Passenger>,
    ) : Action()
}
