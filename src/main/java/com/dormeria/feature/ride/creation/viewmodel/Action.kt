/*
 * Marker type for one-off UI actions: location permission request, ride cancellation and back
 * navigation.
 */
package com.dormeria.feature.ride.creation.viewmodel

internal interface Action {
    object RequestLocationPermission : Action
    data class CancelRide(val rideId: String, val rideVersion: Int) : Action
    object NavigateBack : Action
}
