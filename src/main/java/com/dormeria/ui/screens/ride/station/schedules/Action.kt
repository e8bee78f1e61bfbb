/*
 * Defines the two requests accepted here: load a ride's schedules from a URL, or show an error
 * text.
 */
package com.dormeria.ui.screens.ride.station.schedules

import com.dormeria.textref.TextRef

internal sealed class Action {
    data class FetchSchedules(val rideId: String, val schedulesUrl: String) : Action()
    data class DisplayError(val message: TextRef) : Action()
}
