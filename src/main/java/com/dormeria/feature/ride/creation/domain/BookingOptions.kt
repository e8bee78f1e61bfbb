/*
 * Groups the passengers to book with a flag for extra space.
 */
package com.dormeria.feature.ride.creation.domain

import com.dormeria.domain.ride.models.Passenger

data class BookingOptions(
    val passengers: List<Passenger>,
    val extraSpace: Boolean
)
