/*
 * Supplies one fare recalculation request for a ride, sending the chosen passengers, and maps the
 * reply to Result<ApiFare>.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiCalculateNewFareRequest
import com.dormeria.api.models.ApiFare
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class CalculateNewFareForRideSource<V>(private val apiService: DefaultIokiService, private val rideId: String, private val service: DefaultIokiService, private val passengers: List<ApiPassengerSelectionRequest>) : Callable<SingleSource<out Result<ApiFare>>> {
    override fun call(): SingleSource<out Result<ApiFare>> {
        // The token is read from service each time call() runs, not at construction. Here rideId
        // comes before the token, unlike the other calls. ErrorToResult turns network or mapping
        // errors into a Result value.
        return apiService.iokiApi.calculateNewFareForRide(rideId, service.accessToken, ApiBody(ApiCalculateNewFareRequest(passengers)))
                .map(CalculateNewFareForRideMapper<ApiFare, Any>(apiService))
                .onErrorReturn(ErrorToResult)
    }
}
