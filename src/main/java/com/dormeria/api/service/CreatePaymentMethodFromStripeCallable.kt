/*
 * Sends a request that registers a Stripe payment method by its Stripe id and delivers the outcome
 * as a Result. Each call() reads the current access token from service and posts through
 * inlineService's API. It maps the reply with the Stripe mapper, and ErrorToResult turns any error
 * into a Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodCreationRequest
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class CreatePaymentMethodFromStripeCallable(
    private val inlineService: DefaultIokiService,
    private val stripePaymentMethodId: String,
    private val service: DefaultIokiService
) : Callable<SingleSource<out Result<ApiPaymentMethod>>> {

    override fun call(): SingleSource<out Result<ApiPaymentMethod>> {

        return inlineService.iokiApi
            .createPaymentMethod(
                service.accessToken,
                ApiBody(
                    ApiPaymentMethodCreationRequest(
                        "stripe",
                        ApiPaymentMethodCreationRequest.Details(
                            stripePaymentMethodId, null, null
                        )
                    )
                )
            )
            .map<Result<ApiPaymentMethod>>(CreatePaymentMethodFromStripeResponseMapper(inlineService))
            .onErrorReturn(ErrorToResult)
    }
}
