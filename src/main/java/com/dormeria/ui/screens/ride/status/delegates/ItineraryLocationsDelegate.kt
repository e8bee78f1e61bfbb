/*
 * Turns a stream of ride-status states into the itinerary rows for origin, pickup, dropoff and
 * destination. Each row stream goes through mapDistinctWhenReady, which emits Absent while the
 * state is Initial, rewraps the Mappable around the Ready state for the row builder, and drops
 * repeated equal values. The origin and destination rows are left out when the ride data
 * substitutes them for pickup or dropoff. The pickup and dropoff streams filter out empty
 * emissions instead. All texts come from the formatters carried on the Mappable.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.R
import com.dormeria.api.models.ApiLocation
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.model.DisplayTimes
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.screens.ride.status.model.displayTimesObject
import com.dormeria.ui.widgets.itinerary.ItineraryItem
import com.dormeria.ui.screens.ride.toResList
import com.dormeria.utils.extensions.mapNotNull
import io.reactivex.Observable
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

/**
 * Length of time after the dropoff time during which the public transport schedule stays visible.
 */
private val twoHours = Duration.of(2, ChronoUnit.HOURS)

internal val Observable<Mappable<State>>.origin: Observable<Optional<ItineraryItem>>
    get() = mapDistinctWhenReady { mappable ->
        val rideData = mappable.value.rideData
        // When the origin stands in for the pickup, no separate origin row is emitted.
        if (rideData.useOriginInsteadOfPickup) {
            Absent
        } else {
            // A null pickup makes checkNotNull throw IllegalStateException, which terminates this
            // stream with an error; the pickup's walking duration is shown on the origin row.
            val pickup = checkNotNull(rideData.pickup)
            ItineraryItem(
                loc = mappable.formatLocation(mappable.value.rideData.origin),
                time = mappable.formatTime(rideData.origin.displayTimesObject),
                transportationDuration = mappable.formatWalkingDuration(pickup.walkingDuration)
            ).toOptional()
        }
    }

/**
 * A missing pickup, like an Initial state, becomes Absent and is removed by mapNotNull, so
 * subscribers receive no item rather than null.
 */
internal val Observable<Mappable<State>>.pickup: Observable<ItineraryItem>
    get() = mapDistinctWhenReady { mappable ->
        mappable.value.rideData.pickup?.run {
            ItineraryItem(
                loc = mappable.formatLocation(this),
                time = mappable.formatTime(this.displayTimesObject)
            )
        }.toOptional()
    }
        .mapNotNull { it.value }

/**
 * Shows the destination instead of the dropoff when the ride data asks for it.
 */
internal val Observable<Mappable<State>>.dropoff: Observable<ItineraryItem>
    get() = mapDistinctWhenReady { mappable ->
        if (mappable.value.rideData.useDestinationInsteadOfDropoff) {
            mappable.createDestinationItineraryItem()
        } else {
            mappable.createDropoffItineraryItem()
        }.toOptional()
    }
        .mapNotNull { it.value }

/**
 * Shows the dropoff's time next to the destination address unless that time is MissingOrFaulty, in
 * which case the destination's own time is used.
 */
private fun Mappable<State.Ready>.createDestinationItineraryItem(): ItineraryItem {
    val rideData = value.rideData
    val isDropoffTimeUnknown =
        rideData.dropoff.displayTimesObject is DisplayTimes.MissingOrFaulty
    return ItineraryItem(
        loc = formatLocation(rideData.destination),
        time = formatTime(
            if (isDropoffTimeUnknown) {
                rideData.destination.displayTimesObject
            } else {
                rideData.dropoff.displayTimesObject
            }
        )
    )
}

private fun Mappable<State.Ready>.createDropoffItineraryItem(): ItineraryItem {
    val rideData = value.rideData
    // Throws IllegalStateException when there is no dropoff.
    val station = checkNotNull(rideData.dropoff)
    return ItineraryItem(
        loc = formatLocation(station),
        time = formatTime(station.displayTimesObject),
        publicTransportTypes = if (isPublicTransportScheduleVisible(
                station.station?.publicTransportScheduleUrl,
                now,
                station.time
            )
        ) {
            station.station?.publicTransportTypes?.toResList()
        } else {
            null
        }
    )
}

/**
 * Returns true if the schedule should be visible.
 *
 * If the [Instant] for validation is NULL, this function returns true if there is a URL.
 *
 * If the [Instant] is not null, it is checked if the getting there is in the future. Or if it is
 * in the past, it checks if that is within the visibility constraints (2 hours).
 */
fun isPublicTransportScheduleVisible(url: String?, now: Instant, time: Instant?): Boolean {
    if (url == null) {
        return false
    }

    if (time == null) {
        return true
    }

    // The difference is positive when time lies in the past. A time 3 hours ago gives 3h, which is
    // over the limit, so this returns false. A time 1 hour ahead gives -1h, so this returns true.
    val diff = Duration.between(time, now)
    return diff <= twoHours
}

internal val Observable<Mappable<State>>.destination: Observable<Optional<ItineraryItem>>
    get() = mapDistinctWhenReady { mappable ->
        val rideData = mappable.value.rideData
        // When the destination already fills the dropoff row, no separate destination row is
        // emitted.
        if (rideData.useDestinationInsteadOfDropoff) {
            Absent
        } else {
            // The dropoff's walking duration is shown on the destination row; a null dropoff
            // throws IllegalStateException.
            val dropoff = checkNotNull(rideData.dropoff)
            ItineraryItem(
                loc = mappable.formatLocation(rideData.destination),
                time = mappable.formatTime(rideData.destination.displayTimesObject),
                transportationDuration = mappable.formatWalkingDuration(dropoff.walkingDuration)
            ).toOptional()
        }
    }

private fun <T : Any> Observable<Mappable<State>>.mapDistinctWhenReady(translateState: (Mappable<State.Ready>) -> Optional<out T>): Observable<Optional<T>> {
    return this
        .map {
            // distinctUntilChanged compares these Optionals with equals, so an unchanged row is
            // not re-emitted when other parts of the state change.
            when (val value = it.value) {
                is State.Initial -> Absent
                is State.Ready -> translateState(it.replaceValue(value))
            }
        }
        .distinctUntilChanged()
}

/**
 * Builds a Mappable with the same now, resources and formatters around a new value, so row
 * builders can be typed to State.Ready.
 */
private fun <T> Mappable<*>.replaceValue(value: T): Mappable<T> {
    return Mappable(
        value,
        now,
        resources,
        timeFormatter,
        timeRangeFormatter,
        addressFormatter,
        formatMoneyAction,
        formatPaymentMethodAction
    )
}

private fun Mappable<State.Ready>.formatLocation(location: ApiLocation): CharSequence {
    return addressFormatter.format(location)
}

private fun Mappable<State.Ready>.formatTime(displayTimes: DisplayTimes?): CharSequence {
    // Any value that is neither Single nor Range, including null, formats to an empty string.
    return when (displayTimes) {
        is DisplayTimes.Single -> timeFormatter.format(
            displayTimes.time,
            value.rideData.timezone,
            TimeFormatter.Style.TIME
        )
        is DisplayTimes.Range -> timeRangeFormatter.format(
            displayTimes.range,
            value.rideData.timezone
        )
        else -> ""
    }
}

private fun Mappable<State.Ready>.formatWalkingDuration(walkingDuration: Long?): CharSequence {
    // walkingDuration is in seconds and null counts as zero; toMinutes truncates, so 150 seconds
    // becomes 2 minutes, used both to pick the plural form and as its argument.
    val durationInMinutes = Duration
        .ofSeconds(walkingDuration ?: 0)
        .toMinutes().toInt()

    return resources.getQuantityString(
        R.plurals.ride_walking_time,
        durationInMinutes,
        durationInMinutes
    )
}
