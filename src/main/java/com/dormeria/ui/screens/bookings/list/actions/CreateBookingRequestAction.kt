/*
 * Contract for turning a chosen origin, destination, product and time into a ride booking request,
 * delivered as a Single that yields either a Success carrying the request or Failure.
 */
package com.dormeria.ui.screens.bookings.list.actions

import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiProduct
import io.reactivex.Single
import java.time.Instant

interface CreateBookingRequestAction {

    operator fun invoke(
        origin: ApiLocation,
        destination: ApiLocation,
        product: ApiProduct,
        departureTime: Instant?,
        arrivalTime: Instant?
    ): Single<Result>

    sealed class Result {
        object Failure : Result()
        data class Success(val request: RideBookingRequest) : Result()
    }
}
