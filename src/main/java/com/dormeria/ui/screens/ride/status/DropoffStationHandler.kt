/*
 * Forwards a tap on the itinerary's dropoff stop to the view model.
 */
package com.dormeria.ui.screens.ride.status

internal class DropoffStationHandler(private val viewModel: RideStatusViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onDropoffStationClicked()
    }
}
