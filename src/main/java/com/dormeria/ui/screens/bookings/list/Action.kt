/*
 * Describes the actions the booked-rides list handles: fetching a page of rides for a filter,
 * booking a trip, and one-shot Signal subtypes for navigation, option menus and error messages.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.bookings.list.actions.RideBookingRequest
import java.time.Instant

sealed class Action {
    data class FetchRides(
        val currentPage: Int,
        val rideFilterType: ApiRideFilterType,
    ) : Action()

    data class BookTrip(
        val origin: ApiLocation,
        val destination: ApiLocation,
        val product: ApiProduct,
        val departureTime: Instant? = null,
        val arrivalTime: Instant? = null,
    ) : Action()

    /**
     * Signal groups navigation, option display and error outcomes so they can be matched apart
     * from the loading and booking requests.
     */
    sealed class Signal : Action() {
        data class NavigateToRideCreation(val rideBookingRequest: RideBookingRequest) : Signal()
        data class NavigateToRideStatus(val rideId: String) : Signal()
        data class ShowMoreOptions(val params: MoreOptionParams) : Signal()
        data class Error(val message: TextRef) : Signal()
    }
}
