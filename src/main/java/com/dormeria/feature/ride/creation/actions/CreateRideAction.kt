/*
 * Suspend contract for creating a ride from a product, booking time, origin and destination
 * addresses and booking options. It returns Success with the new ride id, or an Error: outstanding
 * payments, connectivity, or Unknown with an optional message.
 */
package com.dormeria.feature.ride.creation.actions

import androidx.annotation.VisibleForTesting
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.textref.TextRef

@VisibleForTesting
internal interface CreateRideAction {

    sealed class Result {
        data class Success(val rideId: String) : Result()
        sealed class Error : Result() {
            object OutstandingPayments : Error()
            object Connectivity : Error()
            data class Unknown(val error: TextRef?) : Error()
        }
    }

    suspend operator fun invoke(
        productId: String,
        bookingTime: BookingTime,
        origin: Location.Address,
        destination: Location.Address,
        options: BookingOptions
    ): Result
}
