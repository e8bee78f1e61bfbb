/*
 * Renders an instant or a calendar date in a zone in one of six styles, covering day labels, clock
 * times and date-only forms.
 */
package com.dormeria.ui.formatters.time

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

interface TimeFormatter {

    fun format(
        time: Instant,
        timezone: ZoneId,
        style: Style,
    ): CharSequence

    fun format(
        localDate: LocalDate,
        timezone: ZoneId,
        style: Style,
    ): CharSequence

    enum class Style {
        DAY,
        TIME,
        DAY_TIME,
        DAY_SHORT_TIME,
        DATE_MEDIUM,
        DATE_SHORT
    }
}
