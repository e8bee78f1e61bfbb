/*
 * Provides itinerary helpers: whether a transit schedule is shown, whether origin or destination
 * replace pickup or dropoff, a mapper that emits Absent before the state is ready and suppresses
 * repeats, and a parser for display times.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiLocation
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import io.reactivex.Observable

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional

private val twoHours: Duration = Duration.of(2, ChronoUnit.HOURS)

/**
 * Shown when a schedule exists and the departure is unknown, in the future, or at most two hours
 * past. For example, a departure at 10:00 with now at 12:30 is 2.5 hours past, so the schedule is
 * hidden.
 */
internal fun isPublicTransportScheduleVisible(
    publicTransportSchedule: String?,
    now: Instant,
    departure: Instant?,
): Boolean = publicTransportSchedule != null && (
    departure == null ||
        Duration.between(departure, now) <= twoHours
    )

internal val RideData.useOriginInsteadOfPickup: Boolean
    get() = !pickup.isMarkerVisible()

internal val RideData.useDestinationInsteadOfDropoff: Boolean
    get() = !dropoff.isMarkerVisible()

/**
 * A location shows a marker if it is a station or needs a positive walking time; a null location
 * counts as hidden.
 */
private fun ApiLocation?.isMarkerVisible() = this != null && (
    stationId != null || (walkingDuration ?: 0L) > 0L
    )

internal inline fun <T : Any> Observable<State>.mapDistinctWhenReady(
    crossinline block: (State.Ready) -> Optional<T>,
): Observable<Optional<T>> = map {
    when (it) {
        is State.Starting -> Absent
        is State.Ready -> block(it)
    }
}.distinctUntilChanged()

/**
 * One time is a single value and two form a range; none, or more than two, count as missing, and
 * more than two also log an error.
 */
internal val ApiLocation?.displayTimesObject: DisplayTimes
    get() = when (val times = this?.displayTimes) {
        null, emptyList<Instant>() -> DisplayTimes.MissingOrFaulty
        else -> when (times.size) {
            1 -> DisplayTimes.Single(times[0])
            2 -> DisplayTimes.Range(times[0], times[1])
            else -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "displayTimes size is not valid: ${times.size}", null)
                }
                DisplayTimes.MissingOrFaulty
            }
        }
    }
