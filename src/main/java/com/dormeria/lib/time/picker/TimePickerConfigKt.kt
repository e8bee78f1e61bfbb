/*
 * Exposes the two prebooking offsets as one inclusive range, start..end, for containment checks.
 */
@file:JvmName("TimePickerConfigKt")

package com.dormeria.lib.time.picker

import java.time.Duration
import kotlin.ranges.ClosedRange

val TimePickerConfig.prebookingOffset: ClosedRange<Duration>
    get() = prebookingOffsetStart..prebookingOffsetEnd
