/*
 * Defines the phone-call request: given ride updates, it yields a single Result, either Success
 * with a message or UnknownError or ConnectivityError nested under Error.
 */
package com.dormeria.ui.screens.ride.vehicle

import com.dormeria.api.models.ApiRideResponse
import com.dormeria.textref.TextRef
import io.reactivex.Observable
import io.reactivex.Single

interface RequestPhoneCallAction {
    operator fun invoke(rideUpdates: Observable<ApiRideResponse>): Single<Result>

    sealed class Result {
        data class Success(val message: TextRef) : Result()

        sealed class Error {
            /**
             * The message is null when no text is given, as for intercepted API errors.
             */
            data class UnknownError(val message: TextRef?) : Result()
            object ConnectivityError : Result()
        }
    }
}
