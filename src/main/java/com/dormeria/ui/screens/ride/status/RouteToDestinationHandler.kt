/*
 * Forwards a tap on the route to the destination to the view model.
 */
package com.dormeria.ui.screens.ride.status

internal class RouteToDestinationHandler(private val viewModel: RideStatusViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onRouteToDestinationClicked()
    }
}
