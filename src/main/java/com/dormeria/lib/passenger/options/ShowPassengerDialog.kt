/*
 * Booking signal asking for the passenger dialog to open with these arguments.
 */
package com.dormeria.lib.passenger.options

import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments

internal data class ShowPassengerDialog(
    val dialogArguments: PassengerDialogArguments
) : BookingPassengerSignal()
