/*
 * Adapts FcmMessagingReceiver callbacks to MarketingManager: new tokens and incoming messages are
 * passed through unchanged, with no filtering by message content.
 */
package com.dormeria.marketing

import com.google.firebase.messaging.RemoteMessage
import com.dormeria.lib.fcm.messaging.receiver.FcmMessagingReceiver

class MarketingFirebaseMessagingService(
    private val marketingManager: MarketingManager
) : FcmMessagingReceiver {

    override fun onNewToken(token: String) {
        marketingManager.onNewFirebaseToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        marketingManager.onFirebaseMessageReceived(message)
    }
}
