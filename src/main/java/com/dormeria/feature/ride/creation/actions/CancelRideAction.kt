/*
 * Contract for cancelling a ride by id and version, emitting Success or a Failure with an optional
 * user message; Binders maps it to DefaultCancelRideAction.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import io.reactivex.Single

internal interface CancelRideAction {

    sealed class Result {
        object Success : Result()
        data class Failure(val userMessage: TextRef?) : Result()
    }

    operator fun invoke(rideId: String, rideVersion: Int): Single<Result>

    @Module
    interface Binders {

        @Binds
        fun cancelRideAction(action: DefaultCancelRideAction): CancelRideAction
    }
}
