package com.dormeria.lib.fcm.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fcm.FcmListener
import injection.ComponentHolder

/**
 * Listener callbacks arrive from Firebase messaging; each one is forwarded to every subscriber.
 */
class FcmMessagingService : FirebaseMessagingService() {

    /**
     * A getter, not a stored value: the listener set is fetched from the component on every
     * callback.
     */
    private val subscribers: Set<FcmListener> get() = ComponentHolder.instance.component().fcmListeners()

    override fun onMessageReceived(message: RemoteMessage) {
        subscribers.forEach { it.onMessageReceived(message) }
    }

    override fun onNewToken(token: String) {
        subscribers.forEach { it.onNewToken(token) }
    }
}
