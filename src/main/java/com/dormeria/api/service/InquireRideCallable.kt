/*
 * Sends a ride inquiry: the request is wrapped in ApiBody and posted with the access token read
 * from tokenSource when call() runs. InquireRideMapper turns the reply into a Result, and
 * onErrorReturn hands any stream error to ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.models.ApiRideInquiryResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class InquireRideCallable<V>(
        private val service: DefaultIokiService,
        private val tokenSource: DefaultIokiService,
        private val request: ApiRideInquiryRequest
) : Callable<SingleSource<out Result<ApiRideInquiryResponse>>> {
    override fun call() = service.iokiApi
            .inquireRide(tokenSource.accessToken, ApiBody(request))
            .map(InquireRideMapper<ApiRideInquiryResponse, V>(service))
            .onErrorReturn(ErrorToResult)
}
