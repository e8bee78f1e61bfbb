/*
 * Tells the view model that the user began touching the map; it serves as the map view's touch
 * callback.
 */
package com.dormeria.ui.screens.ride.status

internal class UserInteractionHandler(private val viewModel: RideStatusViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onUserStartedInteractingWithMap()
    }
}
