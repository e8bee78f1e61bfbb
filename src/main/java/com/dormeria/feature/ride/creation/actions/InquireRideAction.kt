/*
 * Defines the contract for checking a ride request against a product, returning one asynchronous
 * result. Requests widen step by step: time only, then time plus origin, then time, origin and
 * destination. The result is valid with its area, unusable with per-field flags, or one of two
 * error cases.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiArea
import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.domain.Assistance
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.textref.TextRef
import io.reactivex.Single
import java.time.Instant

interface InquireRideAction {
    operator fun invoke(product: ApiProduct, request: Request): Single<Result>

    sealed class Request {
        abstract val bookingTime: BookingTime

        data class Time(override val bookingTime: BookingTime) : Request()
        data class Origin(override val bookingTime: BookingTime, val origin: Location.Address) : Request()
        data class Destination(
            override val bookingTime: BookingTime,
            val origin: Location.Address,
            val destination: Location.Address
        ) : Request()
    }

    sealed class Result {
        data class Valid(
            val area: ApiArea,
            val constraints: BookingConstraints?,
            val assistance: Assistance?
        ) : Result()

        /**
         * Each flag marks one rejected part of the request, and more than one can be set at once.
         */
        data class Invalid(
            val invalidTime: Boolean,
            val invalidOrigin: Boolean,
            val invalidDestination: Boolean,
            val nextAvailability: Instant?,
            val assistance: Assistance?
        ) : Result()

        data class UnknownError(val message: TextRef?) : Result()
        /**
         * A separate case from UnknownError that carries no data.
         */
        object ConnectivityError : Result()
    }
}
