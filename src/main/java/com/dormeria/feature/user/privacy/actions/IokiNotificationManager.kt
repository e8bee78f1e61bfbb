/*
 * Separates the app-wide and per-channel notification checks from the Android notification
 * service.
 */
package com.dormeria.feature.user.privacy.actions

internal interface IokiNotificationManager {
    val globalNotificationsEnabled: Boolean
    fun notificationChannelEnabled(channelId: String): Boolean
}
