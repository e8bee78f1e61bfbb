/*
 * Declares a synchronous yes/no decision made from non-null booking constraints and the current
 * booking options.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.domain.BookingOptions

internal interface ShouldShowTicketReminderAction {
    operator fun invoke(constraints: BookingConstraints, options: BookingOptions): Boolean
}
