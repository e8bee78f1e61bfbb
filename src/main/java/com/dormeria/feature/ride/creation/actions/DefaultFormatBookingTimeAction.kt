/*
 * Turns a booking time into display text. Departing now becomes a single string resource. A fixed
 * time becomes a prefix chosen by its lounge, joined to the time formatted in the given zone in
 * day-and-time style.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.time.TimeFormatter
import java.time.ZoneId
import javax.inject.Inject

class DefaultFormatBookingTimeAction @Inject constructor(
    private val timeFormatter: TimeFormatter,
) : FormatBookingTimeAction {
    override fun invoke(
        bookingTime: BookingTime,
        timeZone: ZoneId,
    ): TextRef =
        when (bookingTime) {
            BookingTime.DepartNow -> {
                TextRef.stringRes(R.string.time_now)
            }
            is BookingTime.Fixed -> {
                // Departure picks the ride_options_depart_at resource and Arrival picks
                // ride_options_arrive_by, so the same instant gets a different prefix depending on
                // which lounge it belongs to.
                val rideOptionsFragment = when (bookingTime.lounge) {
                    Lounge.Departure -> R.string.ride_options_depart_at
                    Lounge.Arrival -> R.string.ride_options_arrive_by
                }

                // The pattern puts the prefix first and the formatted time second, with exactly
                // one space between them.
                TextRef.string(
                    "%s %s",
                    TextRef.stringRes(rideOptionsFragment),
                    timeFormatter.format(
                        bookingTime.time,
                        timeZone,
                        TimeFormatter.Style.DAY_TIME,
                    ),
                )
            }
        }
}
