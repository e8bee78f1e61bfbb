/*
 * Redeems a promo code by posting the stored request in an ApiBody and emits the outcome as a
 * Result in every case, including network and mapping failures.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRedeemPromoCodeRequest
import com.dormeria.api.models.ApiRedeemedPromoCode
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class RedeemPromoCodeCallable(private val service: DefaultIokiService,
                                       private val tokenService: DefaultIokiService,
                                       private val request: ApiRedeemPromoCodeRequest) : Callable<SingleSource<out Result<ApiRedeemedPromoCode>>> {

    /**
     * Uses tokenService's accessToken as read at call time. The mapper is bound to service, so its
     * error parser and interceptors handle failed statuses.
     */
    override fun call() = service.iokiApi
        .redeemPromoCode(tokenService.accessToken, ApiBody(request))
        .map(RedeemPromoCodeResponseMapper(service))
        .onErrorReturn(ErrorToResult)
}
