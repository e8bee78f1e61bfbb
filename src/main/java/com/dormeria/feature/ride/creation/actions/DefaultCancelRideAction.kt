/*
 * Cancels a ride on the service and turns the outcome into either Success or a Failure that
 * carries a user-facing message.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiCancellationRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.mapResultOrError
import com.dormeria.api.service.userFacingErrorMessage
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultCancelRideAction @Inject constructor(
    private val iokiService: IokiService
) : CancelRideAction {
    /**
     * The first attempt uses the caller's rideVersion, and Retryable is handed fetchRideVersion as
     * the way to get a fresh version for perform. Any error left at the end becomes Failure
     * instead of an error signal, so the returned Single never fails.
     */
    override fun invoke(rideId: String, rideVersion: Int): Single<CancelRideAction.Result> =
        Retryable.retryOnConflict(
            startWith = { Single.just(rideVersion) },
            retryWith = { iokiService.fetchRideVersion(rideId) },
            perform = { cancelRide(rideId, it) }
        )
            .map<CancelRideAction.Result> { CancelRideAction.Result.Success }
            .onErrorReturn { CancelRideAction.Result.Failure(it.userFacingErrorMessage) }

    private fun cancelRide(rideId: String, rideVersion: Int): Single<ApiRideResponse> =
        iokiService.cancelRide(rideId, ApiCancellationRequest(rideVersion, null, null)).mapResultOrError()
}
