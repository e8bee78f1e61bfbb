/*
 * Cancels a ride through the service by loading the ride first, then sending a cancellation
 * request built from the ride's version, the token's code and the optional reason id.
 */
package com.dormeria.ui.screens.ride.cancel.actions

import com.dormeria.api.models.ApiCancellationRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Retryable
import com.dormeria.api.service.mapResultOrError
import com.dormeria.ui.screens.ride.cancel.model.CancellationReason
import com.dormeria.ui.screens.ride.cancel.model.CancellationToken
import com.dormeria.ui.screens.ride.cancel.model.code

import io.reactivex.Completable

import javax.inject.Inject

internal class DefaultCancelRideAction @Inject constructor(
    private val iokiService: IokiService,
) : CancelRideAction {
    /**
     * Both loader lambdas fetch the ride the same way, and perform builds the request from the
     * ride it is handed; a null reason sends a null id, and ignoreElement drops the response so
     * only completion or an error remains.
     */
    override fun invoke(rideId: String, token: CancellationToken, reason: CancellationReason?): Completable = Retryable.retryOnConflict(
        { iokiService.getRide(rideId).mapResultOrError() },
        { iokiService.getRide(rideId).mapResultOrError() },
        perform = { ride ->
            val request = ApiCancellationRequest(ride.version, token.code, reason?.id)
            iokiService.cancelRide(rideId, request).mapResultOrError()
        },
    ).ignoreElement()
}
