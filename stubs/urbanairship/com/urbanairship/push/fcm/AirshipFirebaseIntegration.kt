// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship.push.fcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter

/**
 * Hands FCM tokens and messages to the SDK. A message with "_uamid" puts a Message Center message
 * ("title", "body") into the inbox; one with "alert" is shown as a notification.
 */
object AirshipFirebaseIntegration {
    @JvmStatic
    fun processNewToken(context: Context, token: String) {
        if (UAirship.isFlying()) UAirship.shared().pushManager.pushToken = token
    }

    @JvmStatic
    fun processMessage(context: Context, message: RemoteMessage) {
        if (!UAirship.isFlying()) return
        val data = message.data
        val pushManager = UAirship.shared().pushManager
        if (!pushManager.isPushAvailable) return
        data["_uamid"]?.let { id ->
            MessageCenter.shared().inbox.addMessage(
                Message(id, data["title"].orEmpty(), data["body"].orEmpty(), message.sentTime.takeIf { it > 0 } ?: System.currentTimeMillis())
            )
        }
        data["alert"]?.let { alert -> pushManager.notify(message.messageId ?: alert, data["title"], alert) }
    }
}
