/*
 * Two callbacks, one for accepting and one for rejecting the ticket reminder.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

interface TicketReminderDelegate {
    fun onTicketReminderAccepted()
    fun onTicketReminderRejected()
}
