/*
 * Relays Firebase Cloud Messaging callbacks, both incoming messages and refreshed tokens, to every
 * receiver that BaseComponent supplies.
 */
package com.dormeria.lib.fcm.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dormeria.BaseComponent
import com.dormeria.lib.fcm.messaging.receiver.FcmMessagingReceiver

class FcmMessagingService : FirebaseMessagingService() {

    /**
     * Fetched from BaseComponent on each access rather than cached in a field.
     */
    private val subscribers: Set<FcmMessagingReceiver> get() = BaseComponent.instance.fcmMessagingReceivers()

    override fun onMessageReceived(message: RemoteMessage) {
        subscribers.forEach { it.onMessageReceived(message) }
    }

    override fun onNewToken(token: String) {
        subscribers.forEach { it.onNewToken(token) }
    }
}
