package com.dormeria.lib.tracking.event

/**
 * An event that [com.dormeria.lib.tracking.track] sends; [name] is the tracked name without the "A_"
 * prefix that [Event] adds.
 */
abstract class AnalyticsEvent(val name: String)
