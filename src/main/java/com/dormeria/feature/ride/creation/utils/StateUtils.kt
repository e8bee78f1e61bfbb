/*
 * Provides copy-based updates and derived flags for the ride creation State, which is either
 * Starting or Ready. User location, permission and map movement update on both variants, while the
 * viewport is stored on Starting directly but on the current step when Ready. Booking option
 * changes need a Ready state, and booking data updates affect only a Booking step.
 */
package com.dormeria.feature.ride.creation.utils

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingOperation
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.permission.Permission

internal fun State.withUserLocation(userLocation: Point?): State =
    when (this) {
        is State.Ready -> copy(userLocation = userLocation)
        is State.Starting -> copy(userLocation = userLocation)
    }

internal fun State.withLocationPermission(locationPermission: Permission): State =
    when (this) {
        is State.Ready -> copy(locationPermission = locationPermission)
        is State.Starting -> copy(locationPermission = locationPermission)
    }

internal val State.isMapIdle: Boolean get() = mapMovement == MapMovement.IDLE

internal val State.isMapDragging: Boolean get() = mapMovement == MapMovement.DRAGGING

internal val State.isMapAnimating: Boolean get() = mapMovement == MapMovement.ANIMATING

internal fun State.withMapMovement(mapMovement: MapMovement): State =
    when (this) {
        is State.Ready -> copy(mapMovement = mapMovement)
        is State.Starting -> copy(mapMovement = mapMovement)
    }

internal fun State.withMapViewport(mapViewport: MapViewport): State =
    when (this) {
        is State.Ready -> copy(step = step.withMapViewport(mapViewport))
        is State.Starting -> copy(mapViewport = mapViewport)
    }

internal inline fun State.updateBookingOptions(
    change: Any,
    block: BookingOptions.() -> BookingOptions,
): State {
    // check throws IllegalStateException when the state is not Ready; change only feeds the
    // messages.
    check(this is State.Ready) { "Unexpected $change in $this" }
    // Destination, Origin and Time hold nullable options, so block runs only when options exist;
    // Options always applies it.
    return when (val step = step) {
        is Step.Booking -> {
            // A change during the Booking step is logged at warn level and ignored by returning
            // the same state.
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(this, "Unexpected $change in $this", null)
            }
            this
        }
        is Step.Destination -> copy(step = step.copy(options = step.options?.let(block)))
        is Step.Origin -> copy(step = step.copy(options = step.options?.let(block)))
        is Step.Options -> copy(step = step.copy(options = step.options.let(block)))
        is Step.Time -> copy(step = step.copy(options = step.options?.let(block)))
    }
}

/**
 * True when the product requires a fixed station and the origin is an address with no station id.
 */
internal val State.Ready.destinationMustBeStation: Boolean get() = product.requiresFixedStation && step.getOriginLocation().let { it is Location.Address && it.stationId == null }

internal val State.isPickingFixedStation: Boolean
    get() = this is State.Ready && step is Step.Destination && destinationMustBeStation

/**
 * Non-Booking steps are returned unchanged; a null info clears the booking data.
 */
internal fun State.Ready.updateActiveBookingData(info: Step.Booking.ActiveBookingData?): State.Ready = copy(step = (step as? Step.Booking)?.copy(info = info) ?: step)

/**
 * Without a Booking step or existing info, null is passed on, which leaves the state effectively
 * unchanged.
 */
internal fun State.Ready.updateBookingOperation(bookingOperation: BookingOperation): State.Ready =
    updateActiveBookingData((step as? Step.Booking)?.info?.copy(bookingOperation = bookingOperation))
