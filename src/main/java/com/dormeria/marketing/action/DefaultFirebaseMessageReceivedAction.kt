/*
 * Forwards an incoming Firebase push message to Airship's Firebase integration for processing,
 * logging an info line first.
 */
package com.dormeria.marketing.action

import android.app.Application

import com.google.firebase.messaging.RemoteMessage
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.urbanairship.push.fcm.AirshipFirebaseIntegration

internal class DefaultFirebaseMessageReceivedAction(
    private val application: Application,
) : FirebaseMessageReceivedAction {
    override fun invoke(message: RemoteMessage) {
        // The message is logged only when INFO severity is loggable, but processing runs either
        // way.
        if (Logger.isLoggable(Severity.INFO)) {
            Logger.logInfo("Airship", "Receive and process message")
        }
        AirshipFirebaseIntegration.processMessage(application, message)
    }
}
