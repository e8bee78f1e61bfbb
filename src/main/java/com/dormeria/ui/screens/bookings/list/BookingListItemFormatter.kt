/*
 * Builds row text for a Booking: one headline, plus subtitle lines that vary with the ride filter
 * type.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.textref.TextRef

interface BookingListItemFormatter {

    fun formatHeadline(booking: Booking): TextRef
    fun formatSubtitles(booking: Booking, rideFilterType: ApiRideFilterType): List<CharSequence>
}
