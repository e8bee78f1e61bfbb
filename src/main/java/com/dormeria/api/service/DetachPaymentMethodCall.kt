/*
 * Detaches the payment method identified by paymentMethodId using tokenService's access token. It
 * maps the empty response through DetachPaymentMethodMapper and turns stream errors into an error
 * Result via ErrorToResult.
 */
package com.dormeria.api.service

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal class DetachPaymentMethodCall<V>(
    private val service: DefaultIokiService,
    private val tokenService: DefaultIokiService,
    private val paymentMethodId: String
) : Callable<SingleSource<Result<Unit>>> {
    override fun call(): SingleSource<Result<Unit>> {
        return service.iokiApi.detachPaymentMethod(tokenService.accessToken, paymentMethodId)
            .map(DetachPaymentMethodMapper<Unit, Unit>(service))
            .onErrorReturn(ErrorToResult)
    }
}
