/*
 * Models each stage of ride creation as a sealed Step subtype that carries the booking data known
 * at that stage, plus the viewport the map should show. Each subtype fixes its type to one Type
 * constant, so callers can branch on either the class or the enum. Nullability narrows from Time
 * to Options: Time may lack every value, Origin needs a booking time, Destination a resolved
 * origin address, and Options both addresses and options.
 */
package com.dormeria.feature.ride.creation.domain

import com.dormeria.api.models.ApiArea
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.utils.toMapViewport
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingOperation
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelection
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.RideData

sealed class Step {

    abstract val mapViewport: MapViewport

    enum class Type {
        TIME,
        ORIGIN,
        DESTINATION,
        OPTIONS,
        BOOKING,
    }

    abstract val type: Type

    data class Time(
        val bookingTime: Setting<BookingTime>?,
        val origin: Setting<Location>?,
        val destination: Setting<Location>?,
        val options: BookingOptions?,
        override val mapViewport: MapViewport,
        val fallbackLocationViewport: MapViewport.CenterOnPoint,
    ) : Step() {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode
         * and copy.
         */
        override val type: Type = Type.TIME
    }

    data class Origin(
        val bookingTime: BookingTime,
        val origin: Setting<Location>,
        val destination: Setting<Location>?,
        val options: BookingOptions?,
        val zoom: Float,
        val area: ApiArea,
    ) : Step() {
        override val type: Type = Type.ORIGIN

        /**
         * Recomputed from the current origin value and zoom on every read; as a body property it
         * is not part of equality, so two Origins with equal constructor values compare equal.
         */
        override val mapViewport: MapViewport.CenterOnPoint
            get() = origin.value.toMapViewport(zoom)
    }

    data class Destination(
        val bookingTime: BookingTime,
        val origin: Location.Address,
        val destination: Setting<Location>,
        val options: BookingOptions?,
        val zoom: Float,
        val originArea: ApiArea,
        val area: ApiArea,
    ) : Step() {
        override val type: Type = Type.DESTINATION

        override val mapViewport: MapViewport.CenterOnPoint
            get() = destination.value.toMapViewport(zoom)
    }

    data class Options(
        val bookingTime: BookingTime,
        val origin: Location.Address,
        val destination: Location.Address,
        val options: BookingOptions,
        val constraints: BookingConstraints,
        val originArea: ApiArea,
        val destinationArea: ApiArea,
        val locationZoom: Float,
        val creatingRide: Boolean,
        override val mapViewport: MapViewport,
    ) : Step() {
        override val type: Type = Type.OPTIONS
    }

    data class Booking(
        val optionsData: OptionsData?,
        override val mapViewport: MapViewport,
        val rideId: String,
        val info: ActiveBookingData? = null,
    ) : Step() {
        override val type: Type = Type.BOOKING

        /**
         * Holds the same fields as Options minus creatingRide and mapViewport; Booking accepts it
         * as nullable.
         */
        data class OptionsData(
            val bookingTime: BookingTime,
            val origin: Location.Address,
            val destination: Location.Address,
            val options: BookingOptions,
            val constraints: BookingConstraints,
            val originArea: ApiArea,
            val destinationArea: ApiArea,
            val locationZoom: Float,
        )

        /**
         * Payment selection and booking operation default to null, so an instance can be built
         * from ride data alone.
         */
        data class ActiveBookingData(
            val rideData: RideData,
            val paymentSelection: PaymentSelection? = null,
            val bookingOperation: BookingOperation? = null,
        )
    }
}
