/*
 * Forwards a tap on the route to the pickup to the view model.
 */
package com.dormeria.ui.screens.ride.status

internal class RouteToPickupHandler(private val viewModel: RideStatusViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onRouteToPickupClicked()
    }
}
