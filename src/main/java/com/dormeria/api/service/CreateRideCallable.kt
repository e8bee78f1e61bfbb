/*
 * Submits a ride request with the access token read from service when call() runs. It maps the
 * reply with the ride mapper and turns any error into a Result through ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiRideResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class CreateRideCallable(
    private val inlineService: DefaultIokiService,
    private val service: DefaultIokiService,
    private val request: ApiRideRequest
) : Callable<SingleSource<out Result<ApiRideResponse>>> {

    override fun call(): SingleSource<out Result<ApiRideResponse>> {

        return inlineService.iokiApi
            .createRide(
                service.accessToken,
                ApiBody(request)
            ).map<Result<ApiRideResponse>>(CreateRideResponseMapper(inlineService))
            .onErrorReturn(ErrorToResult)
    }
}
