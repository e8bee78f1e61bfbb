/*
 * Shows the public transport ticket reminder only when the booking constraints support tickets,
 * the first passenger has no ticket set, and the persisted flag says the reminder was not shown
 * yet.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.HasShownTicketReminder
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.lib.local.storage.PersistedValue
import javax.inject.Inject

public class DefaultShouldShowTicketReminderAction @Inject constructor(
    @HasShownTicketReminder private val hasShownTicketReminder: PersistedValue<Boolean>,
) : ShouldShowTicketReminderAction {
    override fun invoke(
        constraints: BookingConstraints,
        options: BookingOptions,
    ): Boolean = sequence {
        // Conditions are evaluated lazily and evaluation stops at the first false one
        yield(constraints.publicTransportTicketSupported)
        // With no passengers this condition is false, so the reminder is not shown.
        yield(options.passengers.firstOrNull()?.publicTransportTicket?.not() ?: false)
        yield(hasShownTicketReminder.value.not())
    }.all { it }
}
