/*
 * Sends one cancellation request for a ride and maps the reply to Result<ApiRideResponse>.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiCancellationRequest
import com.dormeria.api.models.ApiRideResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class CancelRideSource<V>(private val apiService: DefaultIokiService, private val service: DefaultIokiService, private val rideId: String, private val cancellationRequest: ApiCancellationRequest) : Callable<SingleSource<out Result<ApiRideResponse>>> {
    override fun call(): SingleSource<out Result<ApiRideResponse>> {
        // The access token is fetched from service at call time. The token comes before rideId in
        // this call. Failures from the request or the mapper become a Result through
        // ErrorToResult.
        return apiService.iokiApi.cancelRide(service.accessToken, rideId, ApiBody(cancellationRequest))
                .map(CancelRideMapper<ApiRideResponse, Any>(apiService))
                .onErrorReturn(ErrorToResult)
    }
}
