package com.dormeria.lib.passenger.options.existingride

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.toPassenger
import com.dormeria.textref.TextRef

/**
 * Changes of the existing-ride passenger knot.
 */
internal sealed class Change {

    /**
     * Some event initializing the module is received
     * or something is altering the displayed ride
     * @param ride Initial Ride
     * @param product Initial Product
     */
    data class Ready(
        val ride: ApiRideResponse,
        val product: ApiProduct,
        val bookingConstraints: BookingConstraints
    ) : Change() {
        /**
         * Computed once at construction from ride, so it always matches the ride this change
         * carries.
         */
        val rideVersion = ride.version
        /**
         * Mapped once at construction, keeping the order of ride.passengers.
         */
        val passengers = ride.passengers.map { it.toPassenger() }
    }

    /**
     * Plain object used only as a namespace; it is not itself a Change, so only Success can be
     * emitted from it.
     */
    object FareCalculation {

        /**
         * Received a new fare quote.
         * @param priceDelta Price difference of the new fare.
         */
        data class Success(val priceDelta: Price) : Change()
    }

    /**
     * Namespace only, like FareCalculation.
     */
    object PassengerUpdate {
        data class Success(val ride: ApiRideResponse) : Change()
    }

    /**
     * Something went wrong. Display a dialog
     */
    data class ErrorDialog(val message: TextRef) : Change()

    /**
     * Something went wrong. Display an error
     */
    data class Error(val message: TextRef) : Change()

    // UI Changes

    /**
     * Add a new passenger.
     */
    object AddPassenger : Change()

    /**
     * Delete an existing passenger.
     */
    data class DeletePassenger(val index: Int) : Change()

    /**
     * Edit an existing passenger.
     */
    data class EditPassenger(val index: Int) : Change()

    /**
     * Confirm the selection.
     */
    data class Confirm(val hostFragment: Fragment) : Change()

    /**
     * A new passenger was added.
     */
    data class PassengerAdded(val passenger: Passenger) : Change()

    /**
     * The passenger at the given index was replaced.
     */
    data class PassengerReplaced(val index: Int, val modifiedPassenger: Passenger) : Change()
}
