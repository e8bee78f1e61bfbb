/*
 * Contract for reading and recording dismissed notification strings.
 */
package com.dormeria.plugins.notification

interface DismissedNotificationsRepository {

    fun getAllDismissedNotifications() : Set<String>

    fun saveDismissedNotification(notification : String)
}
