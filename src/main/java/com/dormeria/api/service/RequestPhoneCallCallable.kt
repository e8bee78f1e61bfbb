/*
 * Builds, each time call() runs, a Single that requests a phone call for rideId using
 * tokenService's current access token. It maps the reply with PhoneCallResponseMapper and lets
 * onErrorReturn replace any error with a Result.
 */
package com.dormeria.api.service

import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class RequestPhoneCallCallable(
    private val service: DefaultIokiService,
    private val tokenService: DefaultIokiService,
    private val rideId: String
) : Callable<SingleSource<out Result<Unit>>> {
    override fun call(): SingleSource<out Result<Unit>> = service.iokiApi.requestPhoneCall(tokenService.accessToken, rideId)
            .map(PhoneCallResponseMapper<Unit, Result<Unit>>(service))
            .onErrorReturn(ErrorToResult)
}
