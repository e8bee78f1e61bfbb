/*
 * Renders an inclusive span of instants as text in a given zone.
 */
package com.dormeria.ui.formatters.time

import java.time.Instant
import java.time.ZoneId
import kotlin.ranges.ClosedRange

interface TimeRangeFormatter {

    fun format(timeFrame: ClosedRange<Instant>, zoneId: ZoneId): CharSequence
}
