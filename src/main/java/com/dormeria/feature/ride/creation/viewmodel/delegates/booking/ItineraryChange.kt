package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

/**
 * Private to this file, so only code here can create these changes.
 */
private sealed class ItineraryChange {

    object RouteToPickupClicked : ItineraryChange()

    object RouteToDestinationClicked : ItineraryChange()
}
