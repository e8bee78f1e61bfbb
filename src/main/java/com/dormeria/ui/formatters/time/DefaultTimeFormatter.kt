/*
 * Renders instants and dates as localized text in a requested style, with "now" computed from the
 * TimeProvider in the target zone. Day labels become relative words for targets within a day of
 * now when the zone is the device's; otherwise they are weekday plus medium date. Times use the
 * injected device-pattern formatter, and LocalDate input is shifted to the start of its day in the
 * zone.
 */
package com.dormeria.ui.formatters.time

import android.text.format.DateUtils
import com.dormeria.utils.datetime.TimeProvider
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

class DefaultTimeFormatter(
    private val timeProvider: TimeProvider,
    private val locale: Locale,
    private val timeFormatter: DateTimeFormatter,
) : TimeFormatter {

    /**
     * Fixed day-month pattern with no year, e.g. the fifth of March gives "05.03".
     */
    private val shortDateFormatter = DateTimeFormatter.ofPattern("dd.MM", locale)

    override fun format(time: Instant, zoneId: ZoneId, style: TimeFormatter.Style): CharSequence {
        val now = timeProvider.now().atZone(zoneId)
        return when (style) {
            TimeFormatter.Style.DAY -> getDayString(time, zoneId, now, false)
            TimeFormatter.Style.TIME -> getTimeString(time, zoneId)
            TimeFormatter.Style.DAY_TIME -> "${getDayString(time, zoneId, now, false)} ${
            getTimeString(time, zoneId)
            }"

            TimeFormatter.Style.DAY_SHORT_TIME -> "${getDayString(time, zoneId, now, true)} ${
            getTimeString(time, zoneId)
            }"

            TimeFormatter.Style.DATE_MEDIUM -> {
                getDayMonth(time, zoneId)
            }

            TimeFormatter.Style.DATE_SHORT -> {
                getDateShort(time, zoneId)
            }
        }
    }

    /**
     * Uses the first valid instant of the day in zoneId, which is midnight unless a DST change
     * skips it.
     */
    override fun format(
        localDate: LocalDate,
        zoneId: ZoneId,
        style: TimeFormatter.Style,
    ) = format(localDate.atStartOfDay(zoneId).toInstant(), zoneId, style)

    private fun getDateShort(time: Instant, zoneId: ZoneId): CharSequence {
        val ldt = LocalDateTime.ofInstant(
            time,
            zoneId
        )

        return ldt.format(shortDateFormatter)
    }

    private fun getDayMonth(instant: Instant, zoneId: ZoneId): CharSequence {
        val ldt = LocalDateTime.ofInstant(
            instant,
            zoneId
        )
        val formatter = DateTimeFormatter.ofLocalizedDate(
            FormatStyle.MEDIUM
        ).withLocale(locale)

        return ldt.format(formatter)
    }

    private fun getDayString(target: Instant, targetZoneId: ZoneId, now: ZonedDateTime, shortDay: Boolean): CharSequence {
        val targetDateTime = ZonedDateTime.ofInstant(target, targetZoneId)
        // Relative wording is only used when the target zone equals the device zone; DateUtils
        // works out day differences in the default zone.
        if (timeProvider.getDeviceTimezone() == targetZoneId) {
            val yesterday = now.minusDays(1)
            val tomorrow = now.plusDays(1)

            // Inclusive window of 24 hours either side of now. With now Tue 10:00 it covers Mon
            // 10:00 to Wed 10:00, so Wed 11:00 falls through to the weekday form.
            if (targetDateTime in yesterday..tomorrow) {
                // Day resolution yields localized words such as "Yesterday", "Today" or
                // "Tomorrow".
                return DateUtils.getRelativeTimeSpanString(
                    target.toEpochMilli(),
                    now.toInstant().toEpochMilli(),
                    DateUtils.DAY_IN_MILLIS
                )
            }
        }

        val dayOfWeek =
            targetDateTime.dayOfWeek.getDisplayName(if (shortDay) TextStyle.SHORT else TextStyle.FULL, locale)
        val date =
            targetDateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale))

        // E.g. a full weekday name, a space, then the locale's medium date; shortDay swaps in the
        // abbreviated weekday.
        return "$dayOfWeek $date"
    }

    private fun getTimeString(target: Instant, zoneId: ZoneId): CharSequence {
        // Converts to wall-clock time in zoneId first, because the injected pattern formatter only
        // handles time fields.
        val targetTime = LocalDateTime.ofInstant(target, zoneId).toLocalTime()
        return timeFormatter.format(targetTime)
    }
}
