/*
 * Routes tracked events to Firebase or to a log-only destination depending on the current tracking
 * status. Construction subscribes to the status stream and swaps the destination on each emission.
 * Callers read the destination from the atomic reference at send time. Events sent before the
 * first status arrives are therefore only logged.
 */
package com.dormeria.lib.tracking

import com.google.firebase.analytics.FirebaseAnalytics
import com.dormeria.lib.tracking.destination.EventValidator
import com.dormeria.lib.tracking.destination.FirebaseTrackingDestination
import com.dormeria.lib.tracking.destination.LoggingTrackingDestination
import com.dormeria.lib.tracking.destination.TrackingDestination

import java.util.concurrent.atomic.AtomicReference

class TrackingProvider(
    firebaseAnalytics: FirebaseAnalytics,
    trackingConfiguration: TrackingConfiguration,
    eventValidator: EventValidator
) {
    val destination: AtomicReference<TrackingDestination> = AtomicReference(LoggingTrackingDestination)

    init {
        trackingConfiguration
            .trackingStatus
            .doOnNext {
                // Only Active enables collection and creates a Firebase destination; Inactive and
                // DecisionPending both disable collection and fall back to logging.
                destination.set(if (it == TrackingStatus.Active) {
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true)
                    FirebaseTrackingDestination(firebaseAnalytics, eventValidator)
                } else {
                    firebaseAnalytics.setAnalyticsCollectionEnabled(false)
                    LoggingTrackingDestination
                })
            }
            .subscribe()
    }
}
