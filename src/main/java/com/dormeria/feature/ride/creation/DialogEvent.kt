/*
 * Names the events that ride-creation dialog buttons and dismissals can report.
 */
package com.dormeria.feature.ride.creation

enum class DialogEvent {
    ACCEPT_TICKET_REMINDER,
    REJECT_TICKET_REMINDER,
    CONFIRM_PAYMENT_METHOD_REMINDER,
}
