/*
 * Extension helpers on ride-creation steps that support verification. They check whether a step's
 * own setting is confirmed, build an inquiry request from the confirmed booking time, origin and
 * destination, and read those values out of any step. They also compare two steps on just the
 * properties that matter for the current step.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.actions.InquireRideAction
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.getBookingTime
import com.dormeria.feature.ride.creation.utils.getDestination

/**
 * Returns the most complete request the confirmed values allow, or null. For example, an Origin
 * step with a booking time and a confirmed Address origin gives Request.Origin.
 */
internal fun Step.toInquiryRequest(): InquireRideAction.Request? {
    // In Origin and Destination steps, a setting that is unconfirmed or not an Address turns all
    // three values to null, so the result is null even when a booking time exists.
    val (bookingTime, origin, destination) = when (this) {
        is Step.Time -> Triple(bookingTime.confirmedValue, null, null)
        is Step.Origin -> origin.confirmedAddress?.let { Triple(bookingTime, it, null) } ?: Triple(null, null, null)
        is Step.Destination -> destination.confirmedAddress?.let { Triple(bookingTime, origin, it) } ?: Triple(null, null, null)
        is Step.Options,
        is Step.Booking,
        -> Triple(null, null, null)
    }

    // Branches run from most to least complete, so a full set of values is never reduced to a
    // smaller request.
    return when {
        bookingTime != null && origin != null && destination != null ->
            InquireRideAction.Request.Destination(bookingTime, origin, destination)

        bookingTime != null && origin != null -> InquireRideAction.Request.Origin(bookingTime, origin)
        bookingTime != null -> InquireRideAction.Request.Time(bookingTime)
        else -> null
    }
}

/**
 * True only when the step's own setting is confirmed; Options and Booking never need verification.
 */
internal val Step.needsVerification: Boolean
    get() = when (this) {
        is Step.Time -> bookingTime is Setting.Confirmed
        is Step.Origin -> origin is Setting.Confirmed
        is Step.Destination -> destination is Setting.Confirmed
        is Step.Options,
        is Step.Booking,
        -> false
    }

internal val Step.confirmedBookingTime: BookingTime?
    get() = when (this) {
        is Step.Time -> bookingTime.confirmedValue
        is Step.Origin -> bookingTime
        is Step.Destination -> bookingTime
        is Step.Options -> bookingTime
        is Step.Booking -> getBookingTime()
    }

internal val Step.confirmedDestination: Location?
    get() = when (this) {
        is Step.Time -> destination.confirmedValue
        is Step.Origin -> destination.confirmedValue
        is Step.Destination -> destination.confirmedValue
        is Step.Options -> destination
        is Step.Booking -> getDestination()
    }

/**
 * Null both for a null setting and for any setting that is not Setting.Confirmed.
 */
private val <T> Setting<T>?.confirmedValue: T? get() = (this as? Setting.Confirmed)?.value
/**
 * Also null when the confirmed location is not a Location.Address.
 */
private val Setting<Location>.confirmedAddress: Location.Address? get() = (this as? Setting.Confirmed)?.value as? Location.Address

internal const val VERIFICATION_MIN_DURATION_MILLIS = 500L

/**
 * A step of a different type is never equal. Time steps compare booking time, origin and
 * destination, Origin steps skip booking time, and Destination steps compare only the destination.
 */
internal fun Step.equalsForVerification(other: Step): Boolean = when (this) {
    is Step.Time -> equals(other, Step.Time::bookingTime, Step.Time::origin, Step.Time::destination)
    is Step.Origin -> equals(other, Step.Origin::origin, Step.Origin::destination)
    is Step.Destination -> equals(other, Step.Destination::destination)
    is Step.Options,
    is Step.Booking -> this == other
}

// Compares only the given properties; an object of another type is never equal.
private inline fun <reified T> T.equals(other: Any?, vararg properties: T.() -> Any?): Boolean = when {
    this === other -> true
    // The reified check also smart-casts other, so each property getter can be applied to it.
    other !is T -> false
    else -> properties.all { it() == other.it() }
}
