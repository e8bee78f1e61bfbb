/*
 * Treats a channel as enabled only when notifications are on app-wide and the channel is enabled;
 * the && skips the channel lookup when they are off globally.
 */
package com.dormeria.feature.user.privacy.actions

import javax.inject.Inject

internal class AndroidNotificationEnabledAction @Inject constructor(
    private val iokiNotificationManager: IokiNotificationManager
) : NotificationsEnabledAction {

    override fun areEnabledForChannelId(channelId: String): Boolean =
        iokiNotificationManager.globalNotificationsEnabled &&
                iokiNotificationManager.notificationChannelEnabled(channelId = channelId)
}
