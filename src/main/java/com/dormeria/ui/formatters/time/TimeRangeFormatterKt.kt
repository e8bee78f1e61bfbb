/*
 * Shifts both ends of an instant range by the same minutes; negatives move it earlier, and zero
 * returns this range unchanged.
 */
@file:JvmName("TimeRangeFormatterKt")

package com.dormeria.ui.formatters.time

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.ranges.ClosedRange

fun ClosedRange<Instant>.plusMinutes(minutes: Int): ClosedRange<Instant> = if (minutes == 0) {
    this
} else {
    start.plus(minutes.toLong(), ChronoUnit.MINUTES)..endInclusive.plus(
        minutes.toLong(),
        ChronoUnit.MINUTES,
    )
}
