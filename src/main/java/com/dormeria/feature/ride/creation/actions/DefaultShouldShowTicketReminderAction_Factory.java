/*
 * Supplies DefaultShouldShowTicketReminderAction to Dagger, wrapping a persisted Boolean obtained
 * from the stored provider.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultShouldShowTicketReminderAction_Factory implements Factory<DefaultShouldShowTicketReminderAction> {
    /**
     * Requests the same PersistedValue<Boolean> type as the factory that marks the ticket reminder
     * as seen; whether both share one stored value depends on the binding.
     */
    private final Provider<PersistedValue<Boolean>> hasShownTicketReminderProvider;

    public DefaultShouldShowTicketReminderAction_Factory(
            Provider<PersistedValue<Boolean>> hasShownTicketReminderProvider) {
        this.hasShownTicketReminderProvider = hasShownTicketReminderProvider;
    }

    @Override
    public DefaultShouldShowTicketReminderAction get() {
        // Resolves the value per call and returns a fresh action each time.
        return newInstance(hasShownTicketReminderProvider.get());
    }

    public static DefaultShouldShowTicketReminderAction_Factory create(
            Provider<PersistedValue<Boolean>> hasShownTicketReminderProvider) {
        return new DefaultShouldShowTicketReminderAction_Factory(hasShownTicketReminderProvider);
    }

    public static DefaultShouldShowTicketReminderAction newInstance(
            PersistedValue<Boolean> hasShownTicketReminder) {
        return new DefaultShouldShowTicketReminderAction(hasShownTicketReminder);
    }
}
