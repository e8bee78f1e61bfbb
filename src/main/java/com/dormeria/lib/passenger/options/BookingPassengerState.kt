package com.dormeria.lib.passenger.options

import com.dormeria.domain.ride.models.Passenger

/**
 * A [BookingPassengerState] represents a section of the Booking State that describes the passengers for the booking.
 *
 * @param passengers the list of passengers for the booking
 */
data class BookingPassengerState(
    val passengers: List<Passenger>
)
