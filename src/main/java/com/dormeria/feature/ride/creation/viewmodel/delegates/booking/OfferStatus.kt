/*
 * Models a ride offer's lifecycle as a closed hierarchy: three in-progress Booking stages, a
 * single Booked state and twelve Cancelled causes. Because the interfaces are sealed, a when over
 * OfferStatus or just its Booking or Cancelled branch can be exhaustive without an else.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

sealed interface OfferStatus {
    sealed interface Booking : OfferStatus {
        object Searching : Booking
        object Ready : Booking
        object Confirming : Booking
    }

    object Booked : OfferStatus

    sealed interface Cancelled : OfferStatus {
        object PassengerCancelled : Cancelled
        object PassengerNotAcceptedInTime : Cancelled
        object DriverNotAcceptedInTime : Cancelled
        object DriverCancelled : Cancelled
        object DriverRejected : Cancelled
        object NoVehicleAvailable : Cancelled
        object RideRequestOutdated : Cancelled
        object NoStationsFound : Cancelled
        object TransactionSaveFailed : Cancelled
        object ApplyFailed : Cancelled
        object NoTaskListFound : Cancelled
        object OtherReason : Cancelled
    }
}
