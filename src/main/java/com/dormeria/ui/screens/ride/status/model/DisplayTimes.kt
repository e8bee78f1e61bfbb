/*
 * Describes a time to display as one instant, a start and end pair, or a marker for missing or
 * faulty data.
 */
package com.dormeria.ui.screens.ride.status.model

import java.time.Instant
import kotlin.ranges.ClosedRange

sealed class DisplayTimes {
  data class Single(val time: Instant) : DisplayTimes()
  data class Range(
    val start: Instant,
    val end: Instant,
    val range: ClosedRange<Instant> = start..end,
  ) : DisplayTimes()
  object MissingOrFaulty : DisplayTimes()
}
