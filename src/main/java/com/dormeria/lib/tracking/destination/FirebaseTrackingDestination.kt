/*
 * Sends validated events to Firebase Analytics and drops invalid ones with a warning log.
 * TrackingProvider uses it only while tracking is Active.
 */
package com.dormeria.lib.tracking.destination

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.tracking.event.Event

class FirebaseTrackingDestination(private val firebaseAnalytics: FirebaseAnalytics, private val eventValidator: EventValidator) : TrackingDestination {

    override fun track(event: Event) {
        if (eventValidator.validate(event)) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(this, "Sending tracked Event to Firebase: ${event.name}")
            }
            // Empty data is sent as a null bundle. Otherwise each map entry becomes a bundle pair,
            // and bundleOf throws for values a Bundle cannot hold.
            firebaseAnalytics.logEvent(event.name, if (event.data.isEmpty()) null else bundleOf(*event.data.toList().toTypedArray()))
        } else {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(this, "Skipping invalid Tracking Event: ${event.name}", null)
            }
        }
    }
}
