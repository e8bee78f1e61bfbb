/*
 * Defines how one page of bookings is loaded for a ride filter, reporting the outcome
 * asynchronously through an RxJava Single.
 */
package com.dormeria.ui.screens.bookings.list.actions

import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.ui.screens.bookings.list.Booking
import io.reactivex.Single

internal interface GetBookingsForPageAction {
    operator fun invoke(page: Int, rideFilterType: ApiRideFilterType): Single<Result>

    sealed class Result {
        data class Success(
            val bookings: List<Booking>,
            val page: Int,
            val isLastPage: Boolean,
        ) : Result()

        // Failure carries no details, so callers cannot tell one error cause from another.
        object Failure : Result()
    }
}
