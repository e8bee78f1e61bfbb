/*
 * Passes a refreshed Firebase token to Airship's Firebase integration, logging an info line first
 * when INFO severity is loggable.
 */
package com.dormeria.marketing.action

import android.app.Application

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.urbanairship.push.fcm.AirshipFirebaseIntegration

internal class DefaultNewFirebaseTokenAction(
    private val application: Application,
) : NewFirebaseTokenAction {
    override fun invoke(token: String) {
        if (Logger.isLoggable(Severity.INFO)) {
            Logger.logInfo("Airship", "Receive and process new token")
        }
        // The token is processed whether or not the log line was written.
        AirshipFirebaseIntegration.processNewToken(application, token)
    }
}
