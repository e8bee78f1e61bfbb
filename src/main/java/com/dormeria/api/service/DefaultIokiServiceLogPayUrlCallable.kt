/*
 * Builds a deferred request for a LogPay URL. paymentMethodType is fixed when the Callable is
 * made. On each call() it is wrapped as an ApiCreateLogPayPaymentMethodRequest inside an ApiBody,
 * and accessToken is read at that point too. The reply goes through getLogPayUrlMapper and any
 * error through ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiCreateLogPayPaymentMethodRequest
import com.dormeria.api.models.ApiLogPayType
import com.dormeria.api.models.ApiLogPayUrl

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal fun DefaultIokiService.getLogPayUrlCallable(paymentMethodType: ApiLogPayType) =
    Callable<SingleSource<Result<ApiLogPayUrl>>> {
        iokiApi
            .getLogPayUrl(
                accessToken = accessToken,
                body =
                    ApiBody(
                        ApiCreateLogPayPaymentMethodRequest(
                            type = paymentMethodType,
                        ),
                    ),
            )
            .map(getLogPayUrlMapper())
            .onErrorReturn(ErrorToResult)
    }
