/*
 * Declares a synchronous, parameterless call that returns nothing, invoked like a function.
 */
package com.dormeria.feature.ride.creation.actions

internal interface SetTicketReminderSeenAction {
    operator fun invoke()
}
