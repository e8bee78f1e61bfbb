/*
 * Builds the header sentence for the ride status screen from the same state stream as the
 * highlight box. headerText wraps each State.Ready emission in a HeaderTextDelegate and emits an
 * empty text for any other state. getHeaderText tests ride conditions in a fixed order and returns
 * either a string resource or a formatted plural sentence. The two moving states reuse
 * minutesUntil and formatMinutesUntil from the highlight code. Unlike the highlight streams, this
 * one does not drop repeated values.
 */
package com.dormeria.ui.screens.ride.status.delegates

import android.content.res.Resources
import com.dormeria.R
import com.dormeria.api.models.ApiLocation
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.model.DisplayTimes
import com.dormeria.ui.screens.ride.status.model.PaymentPrice
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.screens.ride.status.model.displayTimesObject
import io.reactivex.Observable
import java.time.Instant
import java.time.ZoneId

/**
 * dropoff may be null. It is dereferenced only when the sentence for moving to the dropoff is
 * built.
 */
class HeaderTextDelegate(
    val rideStatus: RideStatus,
    val now: Instant,
    val timezone: ZoneId,
    val pickupTimes: DisplayTimes,
    val dropoff: ApiLocation?,
    val dropoffTimes: DisplayTimes,
    val paymentPrice: PaymentPrice?,
    val addressFormatter: AddressFormatter,
    val resources: Resources,
)

/**
 * Unlike the highlight code, the status here is read from the Ready state itself, not from
 * rideData.
 */
val Observable<Mappable<State>>.headerText: Observable<TextRef>
    get() = map {
        when (val state = it.value) {
            is State.Ready -> {
                getHeaderText(
                    HeaderTextDelegate(
                        rideStatus = state.rideStatus,
                        now = it.now,
                        timezone = state.rideData.timezone,
                        pickupTimes = state.rideData.pickup.displayTimesObject,
                        dropoff = state.rideData.dropoff,
                        dropoffTimes = state.rideData.dropoff.displayTimesObject,
                        paymentPrice = state.rideData.paymentPrice,
                        addressFormatter = it.addressFormatter,
                        resources = it.resources
                    )
                )
            }
            else -> TextRef.EMPTY
        }
    }

/**
 * The first match wins. Charged cancellations are checked before any booked status, and a
 * cancellation with no charge falls through to an empty text. isPassengerDroppedOff must come
 * before isRideFinished, because a rateable Unrated ride matches both.
 */
private fun getHeaderText(delegate: HeaderTextDelegate): TextRef = with(delegate) {
    when {
        isCancelledByPassengerAndPassengerCharged(delegate) ->
            TextRef.stringRes(R.string.cancellation_charged_cancelled_too_late)
        isCancelledByDriverAndPassengerCharged(delegate) ->
            TextRef.stringRes(R.string.cancellation_charged_did_not_show_up)
        isFutureRide(delegate) -> TextRef.stringRes(R.string.booked_rides_booking_confirmed)
        isVehicleMovingToPickup(delegate) -> TextRef.string(getMinutesUntilShuttleArrives(delegate))
        isVehicleArrivedAtPickup(delegate) -> TextRef.stringRes(R.string.ride_shuttle_arrived)
        isVehicleMovingToDropoff(delegate) -> TextRef.string(getMinutesUntilReachingDropoff(delegate))
        isVehicleArrivedAtDropoff(delegate) -> TextRef.stringRes(R.string.ride_you_arrived)
        isPassengerDroppedOff(delegate) -> TextRef.stringRes(R.string.ride_droppedoff)
        isRideFinished(delegate) -> TextRef.stringRes(R.string.ride_finished)
        else -> TextRef.EMPTY
    }
}

/**
 * The plural form follows the count for the end of the range, and valueText is passed as the
 * format argument. Example: a pickup range 3 to 8 minutes away gives "3–8" with the plural form
 * for 8.
 */
private fun getMinutesUntilShuttleArrives(delegate: HeaderTextDelegate) = with(delegate) {
    val (minutes, valueText) = when (val displayTimes = pickupTimes) {
        is DisplayTimes.Single -> minutesUntil(displayTimes.time, now, timezone).let { minutes ->
            minutes to minutes.toString()
        }
        is DisplayTimes.Range -> {
            val minutesUntilStart = minutesUntil(displayTimes.start, now, timezone)
            val minutesUntilEnd = minutesUntil(displayTimes.end, now, timezone)
            minutesUntilEnd to formatMinutesUntil(minutesUntilStart, minutesUntilEnd)
        }
        DisplayTimes.MissingOrFaulty -> minutesUntil(now, now, timezone).let { minutes ->
            minutes to minutes.toString()
        }
    }

    resources.getQuantityString(R.plurals.ride_minutes_until_shuttle_arrives, minutes, valueText)
}

private fun getMinutesUntilReachingDropoff(delegate: HeaderTextDelegate) = with(delegate) {
    val (minutes, valueText) = when (val displayTimes = dropoffTimes) {
        is DisplayTimes.Single -> minutesUntil(displayTimes.time, now, timezone).let { minutes ->
            minutes to minutes.toString()
        }
        is DisplayTimes.Range -> {
            val minutesUntilStart = minutesUntil(displayTimes.start, now, timezone)
            val minutesUntilEnd = minutesUntil(displayTimes.end, now, timezone)
            minutesUntilEnd to formatMinutesUntil(minutesUntilStart, minutesUntilEnd)
        }
        DisplayTimes.MissingOrFaulty -> minutesUntil(now, now, timezone).let { minutes ->
            minutes to minutes.toString()
        }
    }

    // A null dropoff throws here, so a non-null dropoff is a precondition of the MovingToDropoff
    // branch.
    val location = addressFormatter.format(dropoff!!)

    // The format gets two arguments: the minutes text, then the formatted dropoff address.
    resources.getQuantityString(R.plurals.ride_minutes_until_location, minutes, valueText, location)
}

/**
 * Counts as charged only when the price is a Charge whose price is non-null and above zero. Any
 * other price type, or null, fails the check.
 */
private fun isCancelledByPassengerAndPassengerCharged(delegate: HeaderTextDelegate) =
    delegate.rideStatus == RideStatus.Cancelled.PassengerCancelled &&
        (delegate.paymentPrice as? PaymentPrice.Charge)?.price?.let { it > 0 } == true

/**
 * Same charge rule as for a passenger cancellation, but for a ride the driver cancelled.
 */
private fun isCancelledByDriverAndPassengerCharged(delegate: HeaderTextDelegate) =
    delegate.rideStatus == RideStatus.Cancelled.DriverCancelled &&
        (delegate.paymentPrice as? PaymentPrice.Charge)?.price?.let { it > 0 } == true

private fun isFutureRide(delegate: HeaderTextDelegate) = delegate.rideStatus == RideStatus.Booked.Future

private fun isVehicleMovingToPickup(delegate: HeaderTextDelegate) =
    delegate.rideStatus == RideStatus.Booked.Current.MovingToPickup

private fun isVehicleArrivedAtPickup(delegate: HeaderTextDelegate) =
    delegate.rideStatus == RideStatus.Booked.Current.ArrivedAtPickup

private fun isVehicleMovingToDropoff(delegate: HeaderTextDelegate) =
    delegate.rideStatus == RideStatus.Booked.Current.MovingToDropoff

private fun isVehicleArrivedAtDropoff(delegate: HeaderTextDelegate) =
    delegate.rideStatus == RideStatus.Booked.Current.ArrivedAtDropoff

// Only show as long as the ride is "Unrated" and still rateable
private fun isPassengerDroppedOff(delegate: HeaderTextDelegate) =
    delegate.rideStatus is RideStatus.Booked.Finished.Unrated &&
        (delegate.rideStatus as RideStatus.Booked.Finished.Unrated).rateable

/**
 * Reached only after isPassengerDroppedOff has failed, so it covers finished rides that are rated
 * or not rateable.
 */
private fun isRideFinished(delegate: HeaderTextDelegate) =
    delegate.rideStatus is RideStatus.Booked.Finished
