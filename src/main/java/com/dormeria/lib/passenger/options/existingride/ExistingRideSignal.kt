package com.dormeria.lib.passenger.options.existingride

import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.textref.TextRef

/**
 * ShowError and ShowErrorDialog mirror Change.Error and Change.ErrorDialog and carry
 * the same TextRef message.
 */
internal sealed class ExistingRideSignal {

    /**
     * Move to the Previous Screen in the BackStack.
     */
    object NavigateBack : ExistingRideSignal()

    /**
     * Show the passenger dialog.
     */
    data class ShowPassengerDialog(val arguments: PassengerDialogArguments) : ExistingRideSignal()

    /**
     * Something went wrong. Show an error message
     */
    data class ShowError(val message: TextRef) : ExistingRideSignal()

    /**
     * Something went wrong. Show an error dialog
     */
    data class ShowErrorDialog(val message: TextRef) : ExistingRideSignal()
}
