/*
 * Callback contract for incoming push messages and refreshed registration tokens.
 */
package com.dormeria.lib.fcm.messaging.receiver

import com.google.firebase.messaging.RemoteMessage

interface FcmMessagingReceiver {
    fun onMessageReceived(message: RemoteMessage)
    fun onNewToken(token: String)
}
