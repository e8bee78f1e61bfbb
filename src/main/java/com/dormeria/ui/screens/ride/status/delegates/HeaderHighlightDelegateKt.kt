/*
 * Turns a stream of ride screen states into four streams that drive the header highlight box:
 * whether it is visible, which image it shows, whether it is in text mode, and its title and
 * subtitle. Each public stream maps through the private getHeaderHighlight. That function wraps a
 * State.Ready emission in a HeaderHighlightDelegate and yields None for any other state. The
 * delegate's status then picks a text built from pickup or dropoff times or the verification code,
 * or one of two shared images. Each public stream is mapped separately, so the highlight is worked
 * out again for every stream and emission. Every stream ends in distinctUntilChanged, so the view
 * only gets changed values.
 */
@file:JvmName("HeaderHighlightDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.model.DisplayTimes
import com.dormeria.ui.screens.ride.status.model.HeaderHighlight
import com.dormeria.ui.screens.ride.status.model.HeaderHighlight.Image
import com.dormeria.ui.screens.ride.status.model.HeaderHighlight.None
import com.dormeria.ui.screens.ride.status.model.HeaderHighlight.Text
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.screens.ride.status.model.displayTimesObject
import io.reactivex.Observable
import java.time.Duration
import java.time.Instant
import java.time.ZoneId

/**
 * The box is hidden both for states that are not ready and for ride statuses that have no
 * highlight, since both yield None.
 */
fun Observable<Mappable<State>>.getHighlightBoxVisible(): Observable<Boolean> {
    return getHeaderHighlight()
        .map { it != HeaderHighlight.None }
        .distinctUntilChanged()
}

/**
 * Emits 0 whenever the highlight is not an Image, so Text and None both map to the same value.
 */
fun Observable<Mappable<State>>.getHighlightImageDrawable(): Observable<Int> {
    return getHeaderHighlight()
        .map { headerHighlight -> if (headerHighlight is Image) headerHighlight.imageId else 0 }
        .distinctUntilChanged()
}

fun Observable<Mappable<State>>.getHighlightBoxIsInTextMode(): Observable<Boolean> {
    return getHeaderHighlight()
        .map { headerHighlight -> headerHighlight is Text }
        .distinctUntilChanged()
}

/**
 * For a non-Text highlight this emits a pair of empty texts, so the view clears old text instead
 * of keeping it.
 */
fun Observable<Mappable<State>>.getHighlightBoxTexts(): Observable<Pair<TextRef, TextRef>> {
    return getHeaderHighlight()
        .map { headerHighlight ->
            if (headerHighlight is Text) headerHighlight.title to headerHighlight.subtitle else TextRef.EMPTY to TextRef.EMPTY
        }
        .distinctUntilChanged()
}

private fun Observable<Mappable<State>>.getHeaderHighlight(): Observable<HeaderHighlight> {
    return map { mappable ->
        when (val state = mappable.value) {
            is State.Ready -> with(state) {
                // Unqualified names here are looked up first on rideData and then on the Ready
                // state brought into scope by with.
                state.rideData.run {
                    HeaderHighlightDelegate(
                        rideStatus = rideStatus,
                        now = mappable.now,
                        timezone = timezone,
                        pickupTimes = pickup.displayTimesObject,
                        dropoffTimes = dropoff.displayTimesObject,
                        verificationCode = verificationCode,
                        timeFormatter = mappable.timeFormatter,
                        timeRangeFormatter = mappable.timeRangeFormatter,
                        resources = mappable.resources,
                    ).getHeaderHighlight()
                }
            }
            else -> None
        }
    }
}

/**
 * Created once and reused for every emission with these statuses, instead of being built per
 * emission.
 */
private val arrivedAtDropoffImage = Image(imageId = R.drawable.ic_favorite)
private val droppedOffImage = Image(imageId = R.drawable.ic_location_on)

/**
 * Most branches compare against a single status. Finished uses is, so every Finished subtype gets
 * the dropped-off image. Future and StartingSoon share the pickup date and time text. Any other
 * status, such as a cancelled one, yields None and hides the box.
 */
private fun HeaderHighlightDelegate.getHeaderHighlight(): HeaderHighlight {
    return when {
        rideStatus == RideStatus.Booked.Future ||
            rideStatus == RideStatus.Booked.Current.StartingSoon -> getPickupDateAndTimeText()
        rideStatus == RideStatus.Booked.Current.MovingToPickup -> getMinutesToPickupText()
        rideStatus == RideStatus.Booked.Current.ArrivedAtPickup -> getVerificationCodeText()
        rideStatus == RideStatus.Booked.Current.MovingToDropoff -> getMinutesToDropoffText()
        rideStatus == RideStatus.Booked.Current.ArrivedAtDropoff -> arrivedAtDropoffImage
        rideStatus is RideStatus.Booked.Finished -> droppedOffImage
        else -> None
    }
}

/**
 * The title holds the time or time range and the subtitle holds the short date. For a Range the
 * date is taken from its start. MissingOrFaulty shows "-" in both.
 */
private fun HeaderHighlightDelegate.getPickupDateAndTimeText(): Text {
    val pickupTimeLabel = when (val times = pickupTimes) {
        DisplayTimes.MissingOrFaulty -> "-"
        is DisplayTimes.Range -> timeRangeFormatter.format(times.range, timezone).toString()
        is DisplayTimes.Single -> timeFormatter.format(times.time, timezone, TimeFormatter.Style.TIME).toString()
    }
    val pickupDateLabel = when (val times = pickupTimes) {
        is DisplayTimes.Single -> timeFormatter.format(times.time, timezone, TimeFormatter.Style.DATE_SHORT).toString()
        is DisplayTimes.Range -> timeFormatter.format(times.start, timezone, TimeFormatter.Style.DATE_SHORT).toString()
        DisplayTimes.MissingOrFaulty -> "-"
    }
    return Text(
        title = TextRef.string(pickupTimeLabel),
        subtitle = TextRef.string(pickupDateLabel),
    )
}

private fun HeaderHighlightDelegate.getMinutesToPickupText(): Text {
    // For a Range the plural unit follows the later bound. Example: now 10:00, start 10:04, end
    // 10:12 gives "4–12" with the plural form for 12.
    val (minutesText, unit) = when (val pickupTimes = pickupTimes) {
        is DisplayTimes.Single -> {
            val minutes = minutesUntil(pickupTimes.time, now, timezone)
            val unit = resources.getQuantityString(R.plurals.ride_highlights_minutes, minutes)
            minutes.toString() to unit
        }
        is DisplayTimes.Range -> {
            val minutesUntilStart = minutesUntil(pickupTimes.start, now, timezone)
            val minutesUntilEnd = minutesUntil(pickupTimes.end, now, timezone)
            val unit = resources.getQuantityString(R.plurals.ride_highlights_minutes, minutesUntilEnd)
            formatMinutesUntil(minutesUntilStart, minutesUntilEnd) to unit
        }
        // Measuring from now to now gives zero, which minutesUntil raises to 1, so a missing time
        // reads as one minute.
        DisplayTimes.MissingOrFaulty -> {
            val minutes = minutesUntil(now, now, timezone)
            val unit = resources.getQuantityString(R.plurals.ride_highlights_minutes, minutes)
            minutes.toString() to unit
        }
    }
    return Text(
        title = TextRef.string(minutesText),
        subtitle = TextRef.string(unit),
    )
}

/**
 * A null verification code shows "-" above the booking code label.
 */
private fun HeaderHighlightDelegate.getVerificationCodeText() = Text(
    title = TextRef.string(verificationCode ?: "-"),
    subtitle = TextRef.stringRes(R.string.ride_booking_code),
)

/**
 * Same rules as the pickup minutes, applied to the dropoff times.
 */
private fun HeaderHighlightDelegate.getMinutesToDropoffText(): Text {
    val (minutesText, unit) = when (val dropoffTimes = dropoffTimes) {
        is DisplayTimes.Single -> {
            val minutes = minutesUntil(dropoffTimes.time, now, timezone)
            val unit = resources.getQuantityString(R.plurals.ride_highlights_minutes, minutes)
            minutes.toString() to unit
        }
        is DisplayTimes.Range -> {
            val minutesUntilStart = minutesUntil(dropoffTimes.start, now, timezone)
            val minutesUntilEnd = minutesUntil(dropoffTimes.end, now, timezone)
            val unit = resources.getQuantityString(R.plurals.ride_highlights_minutes, minutesUntilEnd)
            formatMinutesUntil(minutesUntilStart, minutesUntilEnd) to unit
        }
        DisplayTimes.MissingOrFaulty -> {
            val minutes = minutesUntil(now, now, timezone)
            val unit = resources.getQuantityString(R.plurals.ride_highlights_minutes, minutes)
            minutes.toString() to unit
        }
    }
    return Text(
        title = TextRef.string(minutesText),
        subtitle = TextRef.string(unit),
    )
}

/**
 * The time zone does not change the result, because the duration is measured between instants.
 * toMinutes truncates, so now 10:00:00 and time 10:04:59 give 4, and any past time gives 1.
 */
fun minutesUntil(time: Instant?, now: Instant, timezone: ZoneId): Int {
    // A missing time counts as now; the result is never shown as less than one minute.
    val time = time?.atZone(timezone) ?: now
    return Duration.between(now, time)
        .toMinutes()
        .coerceAtLeast(1)
        .toInt()
}

/**
 * Joins the bounds with an en dash and no spaces, so (4, 12) becomes "4–12". It does not check
 * that start is at most end.
 */
fun formatMinutesUntil(
    start: Int,
    end: Int,
) = "$start–$end"
