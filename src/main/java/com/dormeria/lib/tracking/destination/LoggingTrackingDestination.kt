/*
 * Destination used whenever tracking is not Active; events are only written to the debug log and
 * never sent.
 */
package com.dormeria.lib.tracking.destination

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.tracking.event.Event

object LoggingTrackingDestination : TrackingDestination {

    override fun track(event: Event) {
        if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.logDebug(this, "Not Tracking: $event")
        }
    }
}
