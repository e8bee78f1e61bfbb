/*
 * Joins the TIME-style renderings of a range's start and end with an en dash, e.g. "09:00–10:30".
 * Both ends use the same zone.
 */
package com.dormeria.ui.formatters.time

import java.time.Instant
import java.time.ZoneId
import kotlin.ranges.ClosedRange

class DefaultTimeRangeFormatter(
    private val timeFormatter: TimeFormatter,
) : TimeRangeFormatter {

    override fun format(timeFrame: ClosedRange<Instant>, zoneId: ZoneId): CharSequence {
        return "${timeFormatter.format(timeFrame.start, zoneId, TimeFormatter.Style.TIME)}\u2013${
        timeFormatter.format(timeFrame.endInclusive, zoneId, TimeFormatter.Style.TIME)
        }"
    }
}
