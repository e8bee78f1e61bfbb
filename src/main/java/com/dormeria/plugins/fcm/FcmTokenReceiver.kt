/*
 * Reacts to a new FCM token only by invalidating the stored registration state, and ignores every
 * incoming push message.
 */
package com.dormeria.plugins.fcm

import com.google.firebase.messaging.RemoteMessage
import com.dormeria.lib.fcm.messaging.receiver.FcmMessagingReceiver

class FcmTokenReceiver(private val fcmTokenStateRepository: FcmTokenStateRepository) : FcmMessagingReceiver {

    override fun onNewToken(token: String) {
        fcmTokenStateRepository.invalidateTokenRegistration()
    }

    override fun onMessageReceived(message: RemoteMessage) = Unit
}
