/*
 * Marks the ticket reminder as shown by setting its persisted flag to true; calling it again just
 * writes true again.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.feature.ride.creation.HasShownTicketReminder
import com.dormeria.lib.local.storage.PersistedValue
import javax.inject.Inject

class DefaultSetTicketReminderSeenAction @Inject constructor(
    @HasShownTicketReminder private val hasShownTicketReminder: PersistedValue<Boolean>,
) : SetTicketReminderSeenAction {
    override fun invoke() {
        hasShownTicketReminder.value = true
    }
}
