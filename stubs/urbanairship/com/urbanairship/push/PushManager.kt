// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship.push

import android.app.Application
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.content.getSystemService
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.PrivacyManager
import com.urbanairship.push.notifications.NotificationChannelRegistry

/** Shows pushes as notifications on the configured channel while push and user notifications are on. */
class PushManager internal constructor(
    private val application: Application,
    private val options: AirshipConfigOptions,
    private val privacyManager: PrivacyManager
) {
    val notificationChannelRegistry = NotificationChannelRegistry(application)

    @Volatile
    var userNotificationsEnabled = false
        private set

    @Volatile
    var pushToken: String? = null
        internal set

    fun setUserNotificationsEnabled(enabled: Boolean) {
        userNotificationsEnabled = enabled
    }

    val isPushAvailable: Boolean get() = privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH)

    internal fun notify(id: String, title: String?, alert: String) {
        if (!isPushAvailable || !userNotificationsEnabled) return
        val notification = NotificationCompat.Builder(application, DEFAULT_CHANNEL)
            .setSmallIcon(options.notificationIcon.takeIf { it > 0 } ?: android.R.drawable.ic_dialog_info)
            .setColor(options.notificationAccentColor)
            .setContentTitle(title)
            .setContentText(alert)
            .setAutoCancel(true)
            .build()
        application.getSystemService<NotificationManager>()?.notify(id, 0, notification)
    }

    private companion object {
        const val DEFAULT_CHANNEL = "com.urbanairship.default"
    }
}
