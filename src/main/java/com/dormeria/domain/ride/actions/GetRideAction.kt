/*
 * Declares ride loading as one suspending call by ride id. It returns the ride on success, an
 * unknown error with an optional message, or a connectivity error.
 */
package com.dormeria.domain.ride.actions

import com.dormeria.api.models.ApiRideResponse
import com.dormeria.textref.TextRef

interface GetRideAction {
    sealed class Result {
        data class Success(val ride: ApiRideResponse) : Result()
        data class UnknownError(val message: TextRef?) : Result()
        object ConnectivityError : Result()
    }

    suspend operator fun invoke(rideId: String): Result
}
