/*
 * Provides DefaultSetTicketReminderSeenAction to Dagger, building it around a persisted Boolean
 * value taken from the injected provider.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSetTicketReminderSeenAction_Factory implements Factory<DefaultSetTicketReminderSeenAction> {
    /**
     * The same PersistedValue<Boolean> type feeds the ticket reminder check factory, so the
     * binding decides whether both actions see one stored value.
     */
    private final Provider<PersistedValue<Boolean>> hasShownTicketReminderProvider;

    public DefaultSetTicketReminderSeenAction_Factory(
            Provider<PersistedValue<Boolean>> hasShownTicketReminderProvider) {
        this.hasShownTicketReminderProvider = hasShownTicketReminderProvider;
    }

    @Override
    public DefaultSetTicketReminderSeenAction get() {
        // The persisted value is looked up again on each get, and each call returns a new action.
        return newInstance(hasShownTicketReminderProvider.get());
    }

    public static DefaultSetTicketReminderSeenAction_Factory create(
            Provider<PersistedValue<Boolean>> hasShownTicketReminderProvider) {
        return new DefaultSetTicketReminderSeenAction_Factory(hasShownTicketReminderProvider);
    }

    public static DefaultSetTicketReminderSeenAction newInstance(
            PersistedValue<Boolean> hasShownTicketReminder) {
        return new DefaultSetTicketReminderSeenAction(hasShownTicketReminder);
    }
}
