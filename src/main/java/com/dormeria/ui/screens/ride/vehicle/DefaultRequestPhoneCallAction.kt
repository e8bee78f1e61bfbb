/*
 * Requests a phone call for a ride and turns the API outcome into a UI result. It waits for the
 * first ride update, calls the service with that ride's id, and maps each API result kind to
 * Success or to one of two error results. Failures are logged before they are mapped.
 */
package com.dormeria.ui.screens.ride.vehicle

import com.dormeria.R
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.textref.TextRef
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import com.dormeria.api.service.Result as ApiResult

class DefaultRequestPhoneCallAction @Inject constructor(
    private val iokiService: IokiService,
) : RequestPhoneCallAction {
    /**
     * Only the first ride update is used, and later updates are ignored. If the stream completes
     * without emitting anything, the empty Maybe makes flatMapSingle signal NoSuchElementException
     * instead of a Result.
     */
    override fun invoke(rideUpdates: Observable<ApiRideResponse>): Single<RequestPhoneCallAction.Result> =
        rideUpdates
            .firstElement()
            .flatMapSingle { iokiService.requestPhoneCall(it.id) }
            .map {
                when (it) {
                    is ApiResult.Success ->
                        RequestPhoneCallAction.Result.Success(TextRef.stringRes(R.string.request_call_succeeded))

                    is ApiResult.Error.Api -> {
                        logApiError(it) { "error on requesting call" }
                        // Intercepted API errors carry a null message, so no server text reaches
                        // the user. Other API errors pass on their user-facing error message.
                        if (it.intercepted) {
                            RequestPhoneCallAction.Result.Error.UnknownError(null)
                        } else {
                            RequestPhoneCallAction.Result.Error.UnknownError(it.userErrorMessage)
                        }
                    }

                    is ApiResult.Error.Connectivity -> {
                        // Connectivity failures are only logged as warnings and carry no message
                        // of their own.
                        logWarn(it.error)
                        RequestPhoneCallAction.Result.Error.ConnectivityError
                    }

                    is ApiResult.Error.Generic -> {
                        // Unexpected failures are logged as errors and replaced with the generic
                        // error string.
                        logError(it.error)
                        RequestPhoneCallAction.Result.Error.UnknownError(TextRef.stringRes(R.string.common_error_generic))
                    }
                }
            }
}
