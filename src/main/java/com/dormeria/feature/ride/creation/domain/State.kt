/*
 * Models the ride creation screen as one of two cases that share map viewport, map movement, user
 * location and location permission. Starting holds optional origin, destination, booking time and
 * ride id. Ready holds a product and a step.
 */
package com.dormeria.feature.ride.creation.domain

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.plugins.permission.Permission

sealed class State {
    abstract val mapViewport: MapViewport
    abstract val mapMovement: MapMovement
    abstract val userLocation: Point?
    abstract val locationPermission: Permission?

    data class Starting(
        override val mapViewport: MapViewport,
        override val mapMovement: MapMovement,
        override val userLocation: Point?,
        override val locationPermission: Permission?,
        val origin: Setting<Point>?,
        val destination: Setting<Point>?,
        val bookingTime: Setting<BookingTime>?,
        val rideId: String?,
    ) : State()

    data class Ready(
        override val mapMovement: MapMovement,
        override val userLocation: Point?,
        override val locationPermission: Permission?,
        val product: ApiProduct,
        val step: Step,
    ) : State() {
        // Ready stores no viewport of its own, so copy() cannot set one. Its viewport changes only
        // when a different step is set.
        override val mapViewport: MapViewport
            get() = step.mapViewport
    }
}
