/*
 * Requests a PayPal client token using the access token read from service at call time. It maps
 * the reply with the client-token mapper and turns any error into a Result through ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiPaypalClientToken
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class CreatePaypalClientTokenCallable(
    private val inlineService: DefaultIokiService,
    private val service: DefaultIokiService
) : Callable<SingleSource<out Result<ApiPaypalClientToken>>> {

    override fun call(): SingleSource<out Result<ApiPaypalClientToken>> {

        return inlineService.iokiApi
            .createPaypalClientToken(service.accessToken)
            .map<Result<ApiPaypalClientToken>>(CreatePaypalClientTokenResponseMapper(inlineService))
            .onErrorReturn(ErrorToResult)
    }
}
