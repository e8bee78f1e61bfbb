/*
 * Redeems a referral code by wrapping the code string in ApiRedeemReferralCodeRequest and ApiBody,
 * and emits a Result carrying Unit on success.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiRedeemReferralCodeRequest
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class RedeemReferralCodeCallable(private val service: DefaultIokiService,
                                          private val code: String,
                                          private val tokenService: DefaultIokiService) : Callable<SingleSource<out Result<Unit>>> {

    /**
     * The constructor takes code before tokenService, unlike the other request builders. Errors
     * from the request or mapper become ErrorToResult's value instead of a stream error.
     */
    override fun call() = service.iokiApi
        .redeemReferralCode(tokenService.accessToken, ApiBody(ApiRedeemReferralCodeRequest(code)))
        .map(RedeemReferralCodeResponseMapper(service))
        .onErrorReturn(ErrorToResult)
}
