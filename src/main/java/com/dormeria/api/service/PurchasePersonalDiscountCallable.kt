/*
 * Buys a personal discount by posting the purchase request inside an ApiBody and emits the outcome
 * as a Result, including when the request or mapping fails.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.api.models.ApiPersonalDiscountPurchaseRequest
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class PurchasePersonalDiscountCallable(private val service: DefaultIokiService,
                                                private val tokenService: DefaultIokiService,
                                                private val purchaseRequest: ApiPersonalDiscountPurchaseRequest) : Callable<SingleSource<out Result<ApiPersonalDiscount>>> {

    /**
     * accessToken is fetched from tokenService at call time. The request goes through service's
     * API and is mapped by a mapper bound to service. onErrorReturn swaps any error for
     * ErrorToResult's value, so the stream ends in a Result.
     */
    override fun call() = service.iokiApi
        .purchasePersonalDiscount(tokenService.accessToken, ApiBody(purchaseRequest))
        .map(PurchasePersonalDiscountResponseMapper(service))
        .onErrorReturn(ErrorToResult)
}
