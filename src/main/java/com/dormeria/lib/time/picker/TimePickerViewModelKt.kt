/*
 * Builds the time picker's Knot state machine. The initial state takes the lounge from the config
 * and takes the booking time rounded up to the step, or the rounded current time when that is
 * null. Every hour, minute or day change stores the new time, even an invalid one, and emits an
 * ErrorSignal action with the check result. The action block forwards that result to the given
 * subject.
 */
@file:JvmName("TimePickerViewModelKt")

package com.dormeria.lib.time.picker

import com.dormeria.utils.datetime.TimeProvider
import de.halfbit.knot.Effect
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.subjects.Subject
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf
import kotlin.math.ceil

// Rounds the time up to the next multiple of the given step.
private fun ZonedDateTime.adjustWithStep(step: Duration): ZonedDateTime =
    Instant.ofEpochMilli(
        ceil(this.toInstant().toEpochMilli().toDouble() / step.toMillis()).toLong() * step.toMillis()
    ).atZone(zone)

/**
 * Truncates to whole minutes, puts the time in the config zone and rounds up on epoch
 * milliseconds; with a 15-minute step in UTC, 10:07 becomes 10:15 and 10:15 stays.
 */
internal fun TimePickerConfig.getInitialTimeConverted() =
    initialBookingTime.time.truncatedTo(ChronoUnit.MINUTES)?.atZone(timezone)?.adjustWithStep(step)

internal fun createKnot(
    config: TimePickerConfig,
    timeProvider: TimeProvider,
    actionErrorSignal: Subject<Optional<TimeError>>
): Knot<State, Change> =
    knot {

        state {

            val lounge = config.initialBookingTime.lounge

            val initialTime = config.getInitialTimeConverted() ?: timeProvider.now(config.timezone, config.step)

            initial = State(
                config = config,
                rawTime = initialTime,
                lounge = lounge
            )
        }

        changes {
            // Lounge changes emit no action; time changes keep the other fields, so a minute set
            // here is not rounded to the step.
            reduce { change ->
                when (change) {
                    is Change.SetLounge -> copy(lounge = change.lounge).only
                    is Change.SetSelectedHour -> adjustTimeAndCheck(
                        adjustedTime = this.rawTime.withHour(change.hour),
                        timeProvider = timeProvider
                    )

                    is Change.SetSelectedMinute -> adjustTimeAndCheck(
                        adjustedTime = this.rawTime.withMinute(change.minute),
                        timeProvider = timeProvider
                    )

                    // plusHours moves along the instant timeline, while plusDays keeps the local
                    // clock time across daylight-saving changes.
                    Change.IncrementHour -> adjustTimeAndCheck(
                        adjustedTime = this.rawTime.plusHours(1),
                        timeProvider = timeProvider
                    )

                    Change.DecrementHour -> adjustTimeAndCheck(
                        adjustedTime = this.rawTime.minusHours(1),
                        timeProvider = timeProvider
                    )

                    Change.IncrementDay -> adjustTimeAndCheck(
                        adjustedTime = this.rawTime.plusDays(1),
                        timeProvider = timeProvider
                    )

                    Change.DecrementDay -> adjustTimeAndCheck(
                        adjustedTime = this.rawTime.minusDays(1),
                        timeProvider = timeProvider
                    )
                }
            }
        }

        actions {
            watch<ErrorSignal> { action ->
                actionErrorSignal.onNext(action.error)
            }
        }
    }

internal fun State.adjustTimeAndCheck(adjustedTime: ZonedDateTime, timeProvider: TimeProvider): Effect<State, ErrorSignal> =
    Effect.WithAction(copy(rawTime = adjustedTime), ErrorSignal(adjustedTime.checkTime(config, timeProvider)))

/**
 * The first match wins, in the order IN_PAST, then TOO_EARLY, then TOO_LATE; Absent means the time
 * passed every check.
 */
private fun ZonedDateTime.checkTime(config: TimePickerConfig, timeProvider: TimeProvider): Optional<TimeError> {
    // Without adhoc booking, the start of prebookingOffset pushes the limit forward; with a
    // 15-minute step and a 30-minute start at 10:00, 10:20 is TOO_EARLY.
    val earliestBookingTime = if (config.isAdhocBookingEnabled) {
        timeProvider.now()
    } else {
        timeProvider.now() + config.prebookingOffset.start
    }
    val latestTime = config.prebookingOffset.endInclusive
    // This now is rounded up to the step, so at 10:07 with a 15-minute step, 10:10 already counts
    // as IN_PAST.
    val now = timeProvider.now(config.timezone, config.step)

    return when {
        isInPastOf(now) -> optionalOf(TimeError.IN_PAST)
        isTooEarlyFor(earliestBookingTime) -> optionalOf(TimeError.TOO_EARLY)
        // The limit is the rounded now plus the end of prebookingOffset, and a time exactly on it
        // passes because the comparison is strict.
        isTooLate(now + latestTime) -> optionalOf(TimeError.TOO_LATE)
        else -> Absent
    }
}

private fun ZonedDateTime.isInPastOf(time: ZonedDateTime): Boolean = this < time

private fun ZonedDateTime.isTooEarlyFor(earliestTime: Instant): Boolean =
    this.toInstant() < earliestTime

private fun ZonedDateTime.isTooLate(latestTime: ZonedDateTime): Boolean = this > latestTime

internal fun TimeProvider.now(timezone: ZoneId, step: Duration): ZonedDateTime =
    now().truncatedTo(ChronoUnit.MINUTES).atZone(timezone).adjustWithStep(step)
