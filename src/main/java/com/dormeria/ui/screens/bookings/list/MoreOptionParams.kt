/*
 * Pairs a ride id with the set of extra options available for that ride.
 */
package com.dormeria.ui.screens.bookings.list

data class MoreOptionParams(
    val rideId: String,
    val moreOptions: Set<Booking.Option>,
)
