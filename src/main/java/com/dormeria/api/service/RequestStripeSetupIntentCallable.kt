/*
 * On each call(), builds a Single that requests a Stripe setup intent with tokenService's access
 * token, as read at that moment, maps the reply through StripeSetupIntentResponseMapper, and
 * replaces any error with a Result via ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiStripeSetupIntent
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class RequestStripeSetupIntentCallable(
    private val service: DefaultIokiService,
    private val tokenService: DefaultIokiService
) : Callable<SingleSource<out Result<ApiStripeSetupIntent>>> {
    /**
     * service supplies the API and the mapper's dependencies, and tokenService supplies only the
     * token.
     */
    override fun call(): SingleSource<out Result<ApiStripeSetupIntent>> = service.iokiApi.requestStripeSetupIntent(tokenService.accessToken)
            .map(StripeSetupIntentResponseMapper<ApiStripeSetupIntent, Result<ApiStripeSetupIntent>>(service))
            .onErrorReturn(ErrorToResult)
}
