/*
 * Answers two questions through NotificationManagerCompat: whether the app may post notifications
 * at all, and whether one channel has been switched off.
 */
package com.dormeria.feature.user.privacy.actions

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

internal class AndroidIokiNotificationManager @Inject constructor(
    context: Context
) : IokiNotificationManager {

    private val notificationManager = NotificationManagerCompat.from(context)

    override val globalNotificationsEnabled: Boolean
        get() = notificationManager.areNotificationsEnabled()

    override fun notificationChannelEnabled(channelId: String): Boolean {
        // Before Android O there are no channels, so every id counts as enabled; an id with no
        // matching channel also counts as enabled, and only importance NONE means disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        return notificationManager.notificationChannels.firstOrNull { it.id == channelId }?.let {
            it.importance != NotificationManager.IMPORTANCE_NONE
        } ?: true
    }
}
