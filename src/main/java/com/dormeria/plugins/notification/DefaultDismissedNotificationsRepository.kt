/*
 * Stores dismissed notification ids in one persisted string set.
 */
package com.dormeria.plugins.notification

import com.dormeria.lib.local.storage.PersistedValue
import javax.inject.Inject

class DefaultDismissedNotificationsRepository @Inject constructor(
        private val persistedValue: PersistedValue<Set<String>>
) : DismissedNotificationsRepository {

    override fun getAllDismissedNotifications(): Set<String> = persistedValue.value

    override fun saveDismissedNotification(notification: String) {
        // Set union, so saving an id twice leaves the stored set unchanged; the whole set is
        // written back each time.
        val newSet = getAllDismissedNotifications() + notification
        persistedValue.value = newSet
    }
}
