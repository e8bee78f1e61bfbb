/*
 * Write side of notifications: accepts one notification at a time.
 */
package com.dormeria.plugins.notification

interface NotificationSender {
    fun send(notification: Notification)
}
