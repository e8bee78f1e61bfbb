/*
 * Sends an event through whichever destination is current; fails if TrackingComponent.instance is
 * unassigned.
 */
@file:JvmName("TrackingProviderKt")

package com.dormeria.lib.tracking

import com.dormeria.lib.tracking.event.AnalyticsEvent
import com.dormeria.lib.tracking.event.Event

fun track(event: AnalyticsEvent, data: Map<String, Any> = mapOf()) {
    TrackingComponent.instance.trackingProvider().destination.get().track(Event(event, data))
}
