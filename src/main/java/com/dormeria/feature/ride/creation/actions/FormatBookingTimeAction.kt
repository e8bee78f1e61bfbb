/*
 * Contract for turning a booking time into displayable text in a given time zone.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.textref.TextRef
import java.time.ZoneId

public interface FormatBookingTimeAction {
    public operator fun invoke(
        bookingTime: BookingTime,
        timeZone: ZoneId,
    ): TextRef
}
