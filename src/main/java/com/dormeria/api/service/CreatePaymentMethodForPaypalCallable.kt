/*
 * Sends a request that registers a PayPal payment method and delivers the outcome as a Result.
 * call() reads the access token from service and posts the envelope through inlineService's API.
 * It maps the reply with the PayPal mapper and turns any error, including the mapper's conversion
 * failure, into a Result through ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodCreationRequest
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class CreatePaymentMethodForPaypalCallable(
    private val inlineService: DefaultIokiService,
    private val braintreeNonce: String,
    private val paypalSecureElement: String,
    private val service: DefaultIokiService
) : Callable<SingleSource<out Result<ApiPaymentMethod>>> {

    override fun call(): SingleSource<out Result<ApiPaymentMethod>> {

        return inlineService.iokiApi
            .createPaymentMethod(
                service.accessToken,
                ApiBody(
                    ApiPaymentMethodCreationRequest(
                        "logpay",
                        ApiPaymentMethodCreationRequest.Details(
                            null, braintreeNonce, paypalSecureElement
                        )
                    )
                )
            )
            .map<Result<ApiPaymentMethod>>(CreatePaymentMethodForPaypalResponseMapper(inlineService))
            .onErrorReturn(ErrorToResult)
    }
}
