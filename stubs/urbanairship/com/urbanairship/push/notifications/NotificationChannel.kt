// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship.push.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.content.getSystemService

class NotificationChannelCompat(val id: String, val name: CharSequence, val importance: Int)

/** Creates the channels with the platform's notification manager. */
class NotificationChannelRegistry internal constructor(private val context: Context) {
    fun createNotificationChannel(channel: NotificationChannelCompat) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        context.getSystemService<NotificationManager>()
            ?.createNotificationChannel(NotificationChannel(channel.id, channel.name, channel.importance))
    }
}
