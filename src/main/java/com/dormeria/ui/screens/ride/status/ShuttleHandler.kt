/*
 * Forwards a tap on the itinerary's shuttle entry to the view model.
 */
package com.dormeria.ui.screens.ride.status

internal class ShuttleHandler(private val viewModel: RideStatusViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onShuttleClicked()
    }
}
