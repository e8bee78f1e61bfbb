/*
 * Booking row click events, each keyed by ride id; the more-click also carries the options to
 * offer.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.ui.clickable.ClickEvent

sealed class BookingListItemClickEvent : ClickEvent {

    data class OnItemClick(val rideId: String) : BookingListItemClickEvent()
    data class OnMoreClick(val rideId: String, val moreOptions: Set<Booking.Option>) : BookingListItemClickEvent()
}
