/*
 * Dagger module supplying DefaultShouldShowTicketReminderAction wherever
 * ShouldShowTicketReminderAction is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class ShouldShowTicketReminderActionModule {

    @Binds
    abstract fun bind(impl: DefaultShouldShowTicketReminderAction): ShouldShowTicketReminderAction
}
