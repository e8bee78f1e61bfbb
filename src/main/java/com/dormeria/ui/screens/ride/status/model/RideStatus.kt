/*
 * Models a ride's status as a closed hierarchy: a ride is either booked or cancelled, and a booked
 * ride is future, in one of five current stages, or finished. Because every level is sealed, a
 * `when` over these types can be exhaustive without an else branch. Cancelled reasons and current
 * stages are data-free objects, and only finished statuses carry flags.
 */
package com.dormeria.ui.screens.ride.status.model

sealed class RideStatus {
    sealed class Booked : RideStatus() {
        object Future : Booked()

        sealed class Current : Booked() {
            object StartingSoon : Current()
            object MovingToPickup : Current()
            object ArrivedAtPickup : Current()
            object MovingToDropoff : Current()
            object ArrivedAtDropoff : Current()
        }

        /**
         * Rated and Unrated both expose rateable and tippable, so callers can read either flag
         * from any Finished status without checking which subclass it is.
         */
        sealed class Finished : Booked() {
            abstract val rateable: Boolean
            abstract val tippable: Boolean

            data class Unrated(
                override val rateable: Boolean,
                override val tippable: Boolean
            ) : Finished()

            data class Rated(
                override val rateable: Boolean,
                override val tippable: Boolean
            ) : Finished()
        }
    }

    sealed class Cancelled : RideStatus() {
        object PassengerCancelled : Cancelled()
        object PassengerNotAcceptedInTime : Cancelled()
        object DriverNotAcceptedInTime : Cancelled()
        object DriverCancelled : Cancelled()
        object DriverRejected : Cancelled()
        object NoVehicleAvailable : Cancelled()
        object RideRequestOutdated : Cancelled()
        object NoStationsFound : Cancelled()
        object TransactionSaveFailed : Cancelled()
        object ApplyFailed : Cancelled()
        object NoTaskListFound : Cancelled()
        object OtherReason : Cancelled()
    }
}
