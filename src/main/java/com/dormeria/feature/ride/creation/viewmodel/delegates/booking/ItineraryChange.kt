package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

/**
 * Internal to this module, so only ride creation code can create these changes.
 */
internal sealed class ItineraryChange {

    object RouteToPickupClicked : ItineraryChange()

    object RouteToDestinationClicked : ItineraryChange()
}
