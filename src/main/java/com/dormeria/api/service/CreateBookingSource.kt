/*
 * Issues one booking request for a ride and reports success as Result<Unit>, since the reply
 * carries no data.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiBookingRequest
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import kotlin.Unit

internal class CreateBookingSource<V>(private val apiService: DefaultIokiService, private val service: DefaultIokiService, private val rideId: String, private val request: ApiBookingRequest) : Callable<SingleSource<out Result<Unit>>> {
    override fun call(): SingleSource<out Result<Unit>> {
        // The token is taken from service when call() runs. The request is wrapped in ApiBody.
        // ErrorToResult turns thrown errors into a Result.
        return apiService.iokiApi.createBooking(service.accessToken, rideId, ApiBody(request))
                .map(CreateBookingMapper<Unit, Any>(apiService))
                .onErrorReturn(ErrorToResult)
    }
}
