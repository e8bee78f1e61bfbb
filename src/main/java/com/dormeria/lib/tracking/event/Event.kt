/*
 * Pairs an analytics event with optional data under an "A_"-prefixed name.
 */
package com.dormeria.lib.tracking.event

const val EVENT_NAME_MAX_LENGTH = 38L
const val NAME_MIN_LENGTH = 1L

class Event(analyticsEvent: AnalyticsEvent, val data: Map<String, Any> = emptyMap()) {
    val name = "A_${analyticsEvent.name}"
}
