package com.dormeria.ui.screens.ride.status.model

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.ui.screens.ride.rating.RatingArgs

/**
 * Plain interface, so signals of the delegates package can implement it; only the data classes carry a
 * payload.
 */
interface Signal {
    object NavigateBack : Signal
    object CompleteScene : Signal
    data class NavigateToTicket(val ticketData: TicketData) : Signal
    data class NavigateToRating(val ratingArgs: RatingArgs) : Signal
    /**
     * All three values travel together in one signal.
     */
    data class NavigateToEditPassengers(
        val passengers: List<Passenger>,
        val constraints: BookingConstraints,
        val rideId: String
    ) : Signal
}
