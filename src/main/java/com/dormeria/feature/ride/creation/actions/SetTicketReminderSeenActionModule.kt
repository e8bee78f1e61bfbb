/*
 * Dagger module supplying DefaultSetTicketReminderSeenAction wherever SetTicketReminderSeenAction
 * is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class SetTicketReminderSeenActionModule {
    @Binds
    abstract fun bind(impl: DefaultSetTicketReminderSeenAction): SetTicketReminderSeenAction
}
