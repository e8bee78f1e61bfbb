/*
 * Moves the ride-creation flow backwards between its steps and reads shared ride data out of
 * whichever Step is current. The backward moves chain together: previous() goes back one step and
 * unconfirms the value being returned to, and unconfirmAll, unconfirmLocations and
 * unconfirmDestination call previous() repeatedly until they reach the step that owns the target
 * setting. The getters answer the same question for all five steps. They read a Setting where the
 * step still edits the value and a plain value once it has been settled. withMapViewport feeds
 * camera moves back in, replacing the edited origin or destination with the viewport's location
 * unless it is an address the camera is still centered on.
 */
package com.dormeria.feature.ride.creation.utils

import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.Step
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * isCloseTo compares its scaled distance against this value, and only a result strictly below it
 * counts as close.
 */
private const val CLOSENESS_THRESHOLD_METERS = 1

/**
 * isCloseTo divides a distance in degrees by this value, which multiplies it by 100,000.
 */
private const val METERS_PER_DEGREE = 1e-5

/**
 * Time is the first step, so null tells the caller there is nowhere to go back to; every other
 * step delegates to its own overload below.
 */
internal fun Step.previous(): Step? = when (this) {
    is Step.Time -> null
    is Step.Origin -> this.previous()
    is Step.Destination -> this.previous()
    is Step.Options -> this.previous()
    is Step.Booking -> this.previous()
}

/**
 * Reopens the time step with the booking time, origin and any destination turned back into
 * unconfirmed settings. It passes a viewport framing origin and destination at the current zoom,
 * plus a second viewport centered on the origin alone.
 */
internal fun Step.Origin.previous() = Step.Time(
    bookingTime = bookingTime.unconfirmed(),
    origin = origin.unconfirm(),
    destination = destination?.unconfirm(),
    options = options,
    mapViewport = mapViewportFrom(origin.value.point, destination?.value?.point, zoom),
    origin.value.toMapViewport(zoom)
)

/**
 * The origin becomes an unconfirmed setting again because it is the value being edited, while
 * bookingTime stays a plain value because Origin does not edit it.
 */
internal fun Step.Destination.previous() = Step.Origin(
    bookingTime = bookingTime,
    origin = origin.unconfirmed(),
    destination = destination.unconfirm(),
    options = options,
    zoom = zoom,
    area = originArea
)

/**
 * Carrying locationZoom and both areas back lets Destination reopen with the camera zoom and
 * destination area it was left with.
 */
internal fun Step.Options.previous() = Step.Destination(
    bookingTime = bookingTime,
    origin = origin,
    destination = destination.unconfirmed(),
    options = options,
    zoom = locationZoom,
    originArea = originArea,
    area = destinationArea,
)

internal fun Step.Booking.previous(): Step {
    // The local copy lets the null check below smart cast the property.
    val optionsData = optionsData
    // With saved options data the flow returns to the options screen with creatingRide reset to
    // false; without it, the Time step is rebuilt from the active ride.
    return if (optionsData != null) {
        Step.Options(
            bookingTime = optionsData.bookingTime,
            origin = optionsData.origin,
            destination = optionsData.destination,
            options = optionsData.options,
            constraints = optionsData.constraints,
            originArea = optionsData.originArea,
            destinationArea = optionsData.destinationArea,
            locationZoom = optionsData.locationZoom,
            creatingRide = false,
            mapViewport = mapViewport,
        )
    } else {
        // Values read from the ride are wrapped as confirmed settings, so Time opens with
        // everything already accepted, and options are null because there is no options data to
        // restore.
        Step.Time(
            bookingTime = getBookingTime()?.confirmed(),
            origin = getOrigin()?.confirmed(),
            destination = getDestination()?.confirmed(),
            options = null,
            mapViewport = mapViewport,
            // Falls back to 0/0 when the active ride has no origin
            Point(info?.rideData?.origin?.lat ?: 0.0, info?.rideData?.origin?.lng ?: 0.0).toMapViewport(
                10f,
            ),
        )
    }
}

/**
 * Clears only what the current step edits: Time clears all three values, Origin both locations and
 * Destination its destination. Options and Booking have no setting of their own to clear, so they
 * come back unchanged.
 */
internal fun Step.unconfirmCurrent(): Step = when (this) {
    is Step.Time -> this.unconfirmAll()
    is Step.Origin -> this.unconfirmLocations()
    is Step.Destination -> this.unconfirmDestination()
    is Step.Options -> this
    is Step.Booking -> this
}

/**
 * Walks back to Time and relies on each previous() to unconfirm what it returns to, so Options
 * goes to Destination, then Origin, then Time. Booking first steps back to Options or Time and
 * then recurses.
 */
internal fun Step.unconfirmAll(): Step.Time = when (this) {
    is Step.Time ->
        copy(
            bookingTime = bookingTime?.unconfirm(),
            origin = origin?.unconfirm(),
            destination = destination?.unconfirm()
        )

    is Step.Origin -> this.previous()
    is Step.Destination -> this.previous().previous()
    is Step.Options -> this.previous().previous().previous()
    is Step.Booking -> this.previous().unconfirmAll()
}

/**
 * Destination and Options step back to Origin, whose previous() has already unconfirmed the
 * origin, while Time and Origin are copied in place.
 */
internal fun Step.unconfirmLocations(): Step = when (this) {
    is Step.Time -> copy(origin = origin?.unconfirm(), destination = destination?.unconfirm())
    is Step.Origin -> copy(origin = origin.unconfirm(), destination = destination?.unconfirm())
    is Step.Destination -> this.previous()
    is Step.Options -> this.previous().previous()
    is Step.Booking -> this.previous().unconfirmLocations()
}

/**
 * Options steps back to Destination, whose previous() unconfirms the destination, and Booking
 * recurses after its own step back.
 */
internal fun Step.unconfirmDestination(): Step = when (this) {
    is Step.Time -> copy(destination = destination?.unconfirm())
    is Step.Origin -> copy(destination = destination?.unconfirm())
    is Step.Destination -> copy(destination = destination.unconfirm())
    is Step.Options -> this.previous()
    is Step.Booking -> this.previous().unconfirmDestination()
}

/**
 * True when the value this step edits is in the Confirmed state; Options and Booking never report
 * it.
 */
internal fun Step.isVerifying(): Boolean = when (this) {
    is Step.Time -> bookingTime is Setting.Confirmed
    is Step.Origin -> origin is Setting.Confirmed
    is Step.Destination -> destination is Setting.Confirmed
    is Step.Options -> false
    is Step.Booking -> false
}

/**
 * Time holds the booking time as a Setting that may still be empty, while later steps hold a plain
 * value and Booking prefers the active ride's data.
 */
internal fun Step.getBookingTime(): BookingTime? = when (val step = this) {
    is Step.Time -> step.bookingTime?.value
    is Step.Origin -> step.bookingTime
    is Step.Destination -> step.bookingTime
    is Step.Options -> step.bookingTime
    is Step.Booking -> step.getBookingTime()
}

/**
 * Null only where no origin exists yet: Time before one is chosen, or a Booking with neither ride
 * data nor options data.
 */
internal fun Step.getOriginPoint(): Point? = when (val step = this) {
    is Step.Time -> step.origin?.value?.point
    is Step.Origin -> step.origin.value.point
    is Step.Destination -> step.origin.confirmed().value.point
    is Step.Options -> step.origin.confirmed().value.point
    is Step.Booking -> step.getOrigin().confirmed().value?.point
}

/**
 * Null for Time and Origin until a destination is picked, and for a Booking without ride or
 * options data.
 */
internal fun Step.getDestinationPoint(): Point? = when (val step = this) {
    is Step.Time -> step.destination?.value?.point
    is Step.Origin -> step.destination?.value?.point
    is Step.Destination -> step.destination.value.point
    is Step.Options -> step.destination.confirmed().value.point
    is Step.Booking -> step.getDestination().confirmed().value?.point
}

internal fun Step.getOriginLocation(): Location? = when (val step = this) {
    is Step.Time -> step.origin?.value
    is Step.Origin -> step.origin.value
    is Step.Destination -> step.origin
    is Step.Options -> step.origin
    is Step.Booking -> step.getOrigin()
}

internal fun Step.getDestinationLocation(): Location? = when (val step = this) {
    is Step.Time -> step.destination?.value
    is Step.Origin -> step.destination?.value
    is Step.Destination -> step.destination.value
    is Step.Options -> step.destination
    is Step.Booking -> step.getDestination()
}

/**
 * Only Time still edits the booking time as a Setting, so every other step returns null.
 */
internal fun Step.getBookingTimeSetting(): Setting<BookingTime>? = when (val step = this) {
    is Step.Time -> step.bookingTime
    is Step.Origin -> null
    is Step.Destination -> null
    is Step.Options -> null
    is Step.Booking -> null
}

/**
 * Only Time and Origin still hold the origin as an editable Setting.
 */
internal fun Step.getOriginSetting(): Setting<Location>? = when (val step = this) {
    is Step.Time -> step.origin
    is Step.Origin -> step.origin
    is Step.Destination -> null
    is Step.Options -> null
    is Step.Booking -> null
}

/**
 * Destination is the last step that holds the destination as an editable Setting.
 */
internal fun Step.getDestinationSetting(): Setting<Location>? = when (val step = this) {
    is Step.Time -> step.destination
    is Step.Origin -> step.destination
    is Step.Destination -> step.destination
    is Step.Options -> null
    is Step.Booking -> null
}

/**
 * Time, Options and Booking only store the viewport, while Origin and Destination go through their
 * overloads, which may also replace the edited location.
 */
internal fun Step.withMapViewport(mapViewport: MapViewport): Step =
    when (this) {
        is Step.Time -> this.copy(mapViewport = mapViewport)
        is Step.Origin -> withMapViewport(mapViewport = mapViewport)
        is Step.Destination -> withMapViewport(mapViewport = mapViewport)
        is Step.Options -> copy(mapViewport = mapViewport)
        is Step.Booking -> copy(mapViewport = mapViewport)
    }

/**
 * The zoom follows the camera only for CenterOnPoint; a FitBoundingBox viewport keeps the previous
 * zoom.
 */
internal fun Step.Origin.withMapViewport(mapViewport: MapViewport): Step.Origin =
    copy(
        origin = origin.withMapViewport(mapViewport = mapViewport),
        zoom = (mapViewport as? MapViewport.CenterOnPoint)?.zoom ?: zoom
    )

internal fun Step.Destination.withMapViewport(mapViewport: MapViewport): Step.Destination =
    copy(
        destination = destination.withMapViewport(mapViewport = mapViewport),
        zoom = (mapViewport as? MapViewport.CenterOnPoint)?.zoom ?: zoom
    )

/**
 * The edited location is rebuilt from the viewport when shouldOverwriteWith allows it; otherwise
 * the setting is returned as it is.
 */
private fun Setting<out Location>.withMapViewport(mapViewport: MapViewport): Setting<Location> =
    if (shouldOverwriteWith(mapViewport)) {
        map { mapViewport.toLocation() }
    } else {
        this
    }

// An address is kept only while the viewport stays centered on it
private fun Setting<out Location>.shouldOverwriteWith(mapViewport: MapViewport): Boolean =
    value.let { location ->
        when (location) {
            is Location.Raw -> true
            is Location.Address ->
                when (mapViewport) {
                    is MapViewport.FitBoundingBox -> true
                    is MapViewport.CenterOnPoint -> !location.point.isCloseTo(mapViewport.center)
                }
        }
    }

/**
 * Exact equality skips the distance math. Otherwise the plain distance in degrees is scaled:
 * points 0.000003 apart in latitude and 0.000004 in longitude are 0.000005 apart, which scales to
 * 0.5, below 1, so they count as close. A latitude difference of 0.00001 alone scales to 1.0 and
 * does not.
 */
private fun Point.isCloseTo(other: Point): Boolean =
    if (this == other) {
        true
    } else {
        sqrt(
            (latitude - other.latitude).pow(2) +
                (longitude - other.longitude).pow(2)
        ) / METERS_PER_DEGREE < CLOSENESS_THRESHOLD_METERS
    }

/**
 * The active ride's origin time wins as a fixed departure, options data is the fallback, and the
 * result is null when neither exists.
 */
internal fun Step.Booking.getBookingTime(): BookingTime? =
    info?.rideData?.origin?.time?.let { BookingTime.Fixed(it, Lounge.Departure) }
        ?: optionsData?.bookingTime

/**
 * Ride coordinates become a Raw location holding only the point; options data is used only when
 * the ride has no origin.
 */
internal fun Step.Booking.getOrigin(): Location? =
    info?.rideData?.origin?.let { Location.Raw(Point(it.lat, it.lng)) }
        ?: optionsData?.origin

/**
 * Same precedence as getOrigin: the ride's destination first, then options data.
 */
internal fun Step.Booking.getDestination(): Location? =
    info?.rideData?.destination?.let { Location.Raw(Point(it.lat, it.lng)) }
        ?: optionsData?.destination
