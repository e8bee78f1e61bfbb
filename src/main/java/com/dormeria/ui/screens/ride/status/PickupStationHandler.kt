/*
 * Forwards a tap on the itinerary's pickup stop to the view model.
 */
package com.dormeria.ui.screens.ride.status

internal class PickupStationHandler(private val viewModel: RideStatusViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onPickupStationClicked()
    }
}
