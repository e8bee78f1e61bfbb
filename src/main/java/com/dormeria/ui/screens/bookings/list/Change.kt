/*
 * Lists the changes the bookings list can go through: page loading, errors, rebooking outcomes,
 * ride selection and more-options requests, all as Change subtypes.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiLocation
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.bookings.list.actions.RideBookingRequest

sealed class Change {
    object FetchFirstPage : Change()

    object FetchNextPage : Change() {
        /**
         * Success is a Change of its own and not a kind of FetchNextPage, which only serves here
         * as a namespace.
         */
        data class Success(
            val page: Int,
            val isLastPage: Boolean,
            val bookings: List<Booking>,
        ) : Change()
    }

    data class Failure(val error: TextRef) : Change()

    /**
     * BookTrip does not extend Change, so only its nested classes are changes, and none of them
     * carries its origin or destination.
     */
    data class BookTrip(
        val origin: ApiLocation,
        val destination: ApiLocation,
    ) {
        data class Again(val rideId: String) : Change()
        data class Return(val rideId: String) : Change()
        data class Tomorrow(val rideId: String) : Change()
        data class InOneWeek(val rideId: String) : Change()
        data class Success(val rideBookingRequest: RideBookingRequest) : Change()
        data class Failure(val error: TextRef) : Change()
    }

    data class RideSelected(val rideId: String) : Change()
    data class ShowMoreOptions(val params: MoreOptionParams) : Change()
}
