/*
 * Redeems failed payments by sending the stored request wrapped in ApiBody and emitting the
 * outcome as a Result, whether the call succeeds, returns an error status or fails outright.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiFailedPaymentRequest
import com.dormeria.api.models.ApiFailedPaymentResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class PayFailedPaymentsCallable(private val service: DefaultIokiService,
                                         private val tokenService: DefaultIokiService,
                                         private val request: ApiFailedPaymentRequest) : Callable<SingleSource<out Result<ApiFailedPaymentResponse>>> {

    /**
     * The token is read from tokenService each time call() runs, not at construction. Any error
     * from the request or the mapper is replaced by the value ErrorToResult returns.
     */
    override fun call() = service.iokiApi
        .payFailedPayments(tokenService.accessToken, ApiBody(request))
        .map(PayFailedPaymentsResponseMapper(service))
        .onErrorReturn(ErrorToResult)
}
