/*
 * Declares a suspending yes/no check; callers must invoke it from a coroutine.
 */
package com.dormeria.feature.ride.creation.actions

internal interface ShouldShowPaymentMethodReminderAction {
    suspend operator fun invoke(): Boolean
}
