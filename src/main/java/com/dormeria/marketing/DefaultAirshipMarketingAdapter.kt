/*
 * Bridges the app's marketing settings to the Airship SDK. Each public method first calls
 * tryLaunch, which takes off the SDK on demand when the application reports Airship enabled. It
 * then toggles privacy features, push, contact identity or inbox messages through the shared
 * UAirship and MessageCenter singletons. Disable and clear requests end quietly when the SDK
 * cannot launch, while enable and message requests throw through airshipLaunchError. Launch state
 * is read only from UAirship.isFlying, so calls after a successful takeoff skip setup.
 */
package com.dormeria.marketing

import android.app.Application
import android.app.NotificationManager

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.notifications.NotificationChannelCompat

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Default implementation of an [AirshipMarketingAdapter] based on Airship Android SDK.
 */
internal class DefaultAirshipMarketingAdapter(
    private val application: Application,
    private val listener: MessageCenter.OnShowMessageCenterListener,
) : AirshipMarketingAdapter {

    /**
     * Built once per adapter and supplies the channel name, the analytics switch and the takeoff
     * options.
     */
    private val configuration = AirshipConfiguration(application)

    override suspend fun setMarketingPushEnabled(enabled: Boolean) {
        val airshipLaunched = tryLaunch()
        // Case table: disabling with no launch returns quietly, while enabling with no launch
        // falls through and throws below.
        if (enabled.not() && airshipLaunched.not()) {
            // No need to launch airship to disable push (if it's disabled)
            return
        }
        if (airshipLaunched.not()) {
            // But to enable it, we need the SDK to be launched
            airshipLaunchError()
        }

        if (Logger.isLoggable(Severity.INFO)) {
            Logger.logInfo(message = "Change push state to $enabled", tag = TAG)
        }

        if (enabled) {
            // Enabling and disabling pass the same flag value, so the two branches stay symmetric.
            UAirship.shared().privacyManager.enable(4)
        } else {
            UAirship.shared().privacyManager.disable(4)
        }
        UAirship.shared().pushManager.setUserNotificationsEnabled(enabled)

        if (enabled) {
            // The default channel is registered only when enabling, after user notifications are
            // switched on.
            val defaultChannel = NotificationChannelCompat(
                DEFAULT_AIRSHIP_CHANNEL_ID,
                configuration.notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            UAirship.shared().pushManager.notificationChannelRegistry
                .createNotificationChannel(defaultChannel)
        }
    }

    override suspend fun setAnalyticsEnabled(enabled: Boolean) {
        val airshipLaunched = tryLaunch()
        if (enabled.not() && airshipLaunched.not()) {
            // No need to launch airship to disable analytics (if it's disabled)
            return
        }
        if (airshipLaunched.not()) {
            // But to enable it, we need the SDK to be launched
            airshipLaunchError()
        }

        if (Logger.isLoggable(Severity.INFO)) {
            Logger.logInfo(message = "Set analytics to $enabled", tag = TAG)
        }

        // Configuration can veto enabling only. A request to disable still reaches disable(16)
        // whatever the configuration says.
        if (enabled && configuration.analyticsEnabled.not()) {
            if (Logger.isLoggable(Severity.INFO)) {
                Logger.logInfo(message = "Will not enable analytics when it's not enabled in configuration", tag = TAG)
            }
            return
        }
        if (enabled) {
            UAirship.shared().privacyManager.enable(16)
        } else {
            UAirship.shared().privacyManager.disable(16)
        }
    }

    override suspend fun setNamedUserId(id: String?) {
        val airshipLaunched = tryLaunch()
        if (id == null && airshipLaunched.not()) {
            // Airship has not been launched yet
            return
        }
        if (airshipLaunched.not()) {
            // But to enable it, we need the SDK to be launched
            airshipLaunchError()
        }

        if (Logger.isLoggable(Severity.INFO)) {
            Logger.logInfo(message = "Set named user to $id", tag = TAG)
        }

        // The privacy flag is enabled before identify. The reset path leaves the flag unchanged.
        if (id != null) {
            UAirship.shared().privacyManager.enable(64)
            UAirship.shared().contact.identify(id)
        } else {
            UAirship.shared().contact.reset()
        }

        // Only an identified user triggers an inbox fetch, so a reset never waits on the network.
        if (id == null) {
            return
        }
        refreshInbox()
    }

    override suspend fun deleteMessages(messageIds: Collection<String>) {
        // An empty collection returns before tryLaunch, so it neither starts the SDK nor throws.
        if (messageIds.isEmpty()) return
        requireLaunch()
        val ids = messageIds.toSet() // Convert to set to wipe duplicates immediately
        if (Logger.isLoggable(Severity.INFO)) {
            Logger.logInfo(message = "Deleting message center messages with ids: $ids", tag = TAG)
        }
        MessageCenter.shared().inbox.deleteMessages(ids)
    }

    override suspend fun setMessagesAsRead(messageIds: Collection<String>) {
        if (messageIds.isEmpty()) return
        requireLaunch()
        val ids = messageIds.toSet() // Convert to set to wipe duplicates immediately
        if (Logger.isLoggable(Severity.INFO)) {
            Logger.logInfo(message = "Setting message center messages with ids $ids as read", tag = TAG)
        }
        MessageCenter.shared().inbox.markMessagesRead(ids)
    }

    private suspend fun requireLaunch() {
        if (tryLaunch().not()) {
            // To enable it, we need the SDK to be launched
            airshipLaunchError()
        }
    }

    private suspend fun refreshInbox() {
        // Suspends until the fetch callback fires. Its Boolean result is discarded. If the caller
        // is cancelled, the pending fetch is cancelled through its returned handle, when one
        // exists.
        suspendCancellableCoroutine<Boolean> { continuation ->
            val callback = MessageCenter.shared().inbox.fetchMessages { continuation.resume(it) }
            continuation.invokeOnCancellation { callback?.cancel() }
        }
    }

    /**
     * Returning Nothing lets callers continue as if launched. It throws IllegalStateException with
     * the application's enabled state in the message.
     */
    private fun airshipLaunchError(): Nothing {
        error("Airship could not be launched. The SDK is: ${if (application.isAirshipEnabled()) "enabled" else "disabled"}")
    }

    /**
     * @return boolean indicating whether launching was successful
     */
    private suspend fun tryLaunch(): Boolean {
        // Once the SDK is flying, this returns true without consulting isAirshipEnabled again.
        if (UAirship.isFlying()) {
            if (Logger.isLoggable(Severity.INFO)) {
                Logger.logInfo(message = "Marketing is already enabled. Skipping initialisation", tag = TAG)
            }
            return true
        }
        // This is the only path that yields false. A misconfigured but enabled SDK throws from the
        // check below instead.
        if (application.isAirshipEnabled().not()) {
            if (Logger.isLoggable(Severity.INFO)) {
                Logger.logInfo(message = "Marketing is disabled. Skipping initialisation", tag = TAG)
            }
            return false
        }

        // If Airship is enabled and they haven't completed their configuration, it is an error.
        check(configuration.hasMissingValue().not()) {
            "Marketing is enabled but not all override values are provided! Config: $configuration"
        }

        if (Logger.isLoggable(Severity.INFO)) {
            Logger.logInfo(message = "Initialize marketing with config $configuration", tag = TAG)
        }

        val airshipConfigOptions = configuration.toAirshipConfigOptions()

        // callbackFlow turns takeOff's ready callback into a suspend result, and first() waits for
        // the single true value and then cancels the flow. takeOff runs on the main dispatcher.
        // The isClosedForSend guard skips sending once the collector has gone. The message center
        // listener is attached inside the callback, before any send.
        return callbackFlow {
            withContext(Dispatchers.Main) {
                UAirship.takeOff(application, airshipConfigOptions) { airship: UAirship ->
                    MessageCenter.shared().setOnShowMessageCenterListener(listener)
                    if (isClosedForSend) return@takeOff
                    trySendBlocking(true).getOrThrow()
                    close()
                }
            }
            // Keeps the flow open until close() in the callback or cancellation by first().
            awaitClose { /* No need to do anything here */ }
        }.first()
    }
}

/**
 * Used only as the id of the channel registered when push is enabled.
 */
private const val DEFAULT_AIRSHIP_CHANNEL_ID = "com.urbanairship.default"
