/*
 * The change pushed into the knot when the user asks to edit passengers.
 */
package com.dormeria.ui.screens.ride.status.delegates

sealed class EditPassengersChange {
    object EditPassengers : EditPassengersChange()
}
