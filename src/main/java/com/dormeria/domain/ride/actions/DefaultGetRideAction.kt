/*
 * Loads one ride by id from the remote ride service and turns each outcome into a
 * GetRideAction.Result. Failures are logged at a level chosen by their kind before being returned.
 */
package com.dormeria.domain.ride.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.logApiError
import com.dormeria.api.service.map
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.textref.TextRef
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class DefaultGetRideAction @Inject constructor(
    private val iokiService: IokiService,
) : GetRideAction {
    override suspend fun invoke(rideId: String): GetRideAction.Result {
        // The call suspends until the Rx source emits. Then map runs one handler per outcome. API
        // errors keep the first server message, if there is one. Connectivity errors become
        // ConnectivityError. Any other error becomes UnknownError with no message.
        return iokiService.getRide(rideId).await()
            .map(
                onSuccess = { GetRideAction.Result.Success(it) },
                onApiError = {
                    logApiError(it) { "error on loading ride" }
                    GetRideAction.Result.UnknownError(
                        message = it.errors.firstOrNull()?.message?.let { TextRef.string(it) },
                    )
                },
                onConnectivityError = {
                    logWarn(it.error)
                    GetRideAction.Result.ConnectivityError
                },
                onGenericError = {
                    logError(it.error)
                    GetRideAction.Result.UnknownError(null)
                },
            )
    }
}
