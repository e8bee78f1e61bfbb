/*
 * Builds a RideBookingRequest lazily inside a Single and maps any exception to Failure, so
 * subscribers never see an error signal. ReBookingValidator decides per product whether the
 * station ids of both locations are dropped. The time arguments choose both the booking time and
 * the lounge.
 */
package com.dormeria.ui.screens.bookings.list.actions

import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.ui.screens.bookings.ReBookingValidator
import io.reactivex.Single
import java.time.Instant
import javax.inject.Inject

class DefaultCreateBookingRequestAction @Inject constructor(
    private val reBookingValidator: ReBookingValidator
) : CreateBookingRequestAction {

    override fun invoke(
        origin: ApiLocation,
        destination: ApiLocation,
        product: ApiProduct,
        departureTime: Instant?,
        arrivalTime: Instant?
    ): Single<CreateBookingRequestAction.Result> {
        // fromCallable defers validation until subscription. An exception thrown by the validator
        // or by copying becomes Result.Failure rather than an onError.
        return Single
            .fromCallable { validate(origin, destination, product, departureTime, arrivalTime) }
            .onErrorReturnItem(CreateBookingRequestAction.Result.Failure)
    }

    private fun validate(
        origin: ApiLocation,
        destination: ApiLocation,
        product: ApiProduct,
        departureTime: Instant?,
        arrivalTime: Instant?
    ): CreateBookingRequestAction.Result {
        // The same decision applies to origin and destination, so either both keep their station
        // ids or both lose them.
        val clearStationId = reBookingValidator.clearStationId(product)
        val newOrigin = if (clearStationId) origin.copy(stationId = null) else origin
        val newDestination = if (clearStationId) destination.copy(stationId = null) else destination

        // departureTime takes precedence: if both are set, the arrival time is ignored and the
        // lounge is Departure. If both are null, bookingTime is null and the lounge is Arrival.
        return CreateBookingRequestAction.Result.Success(
            RideBookingRequest(
                origin = newOrigin,
                destination = newDestination,
                product = product,
                bookingTime = departureTime ?: arrivalTime,
                lounge = if (departureTime != null) Lounge.Departure else Lounge.Arrival
            )
        )
    }
}
