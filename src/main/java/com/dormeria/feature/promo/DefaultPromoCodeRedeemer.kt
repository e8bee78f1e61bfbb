/*
 * Redeems promo codes and loads the already-redeemed ones through IokiService, turning each
 * network Result into this redeemer's own result type. Both methods map the same way. Success
 * passes the data through. API errors are logged and carry the user message unless the error was
 * intercepted. Connectivity errors log a warning, and any other error is logged and carries the
 * generic error string. No request runs until the returned Single is subscribed.
 */
package com.dormeria.feature.promo

import com.dormeria.api.models.ApiPromoCodeType
import com.dormeria.api.models.ApiRedeemPromoCodeRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.textref.TextRef
import io.reactivex.Single
import javax.inject.Inject

class DefaultPromoCodeRedeemer @Inject constructor(private val iokiService: IokiService) : PromoCodeRedeemer {

    override fun redeem(
        code: String,
        promoType: ApiPromoCodeType
    ): Single<PromoCodeRedeemer.RedeemResult> {
        // The request pairs the code with its promo type, and the when turns each emitted Result
        // into exactly one RedeemResult.
        return iokiService
            .redeemPromoCode(ApiRedeemPromoCodeRequest(code, promoType))
            .map { result ->
                when (result) {
                    is Result.Success -> PromoCodeRedeemer.RedeemResult.Success(result.data)
                    is Result.Error.Api -> {
                        logApiError(result) { "error on redeeming promo code" }
                        PromoCodeRedeemer.RedeemResult.Error.UnknownError(
                            if (result.intercepted) {
                                null
                            } else {
                                result.userErrorMessage
                            }
                        )
                    }
                    is Result.Error.Connectivity -> {
                        // Connectivity failures are only logged as warnings and carry no message.
                        logWarn(result.error)
                        PromoCodeRedeemer.RedeemResult.Error.ConnectivityError
                    }
                    is Result.Error.Generic -> {
                        // Unexpected failures are logged as errors and fall back to the shared
                        // generic error string.
                        logError(result.error)
                        PromoCodeRedeemer.RedeemResult.Error.UnknownError(
                            TextRef.stringRes(R.string.common_error_generic)
                        )
                    }
                }
            }
    }

    override fun load(): Single<PromoCodeRedeemer.LoadingResult> {
        // Same mapping as redeem, but onto LoadingResult, carrying the list of redeemed codes on
        // success.
        return iokiService
            .getRedeemedPromoCodes()
            .map { result ->
                when (result) {
                    is Result.Success -> PromoCodeRedeemer.LoadingResult.Success(result.data)
                    is Result.Error.Api -> {
                        logApiError(result) { "error on redeeming promo code" }
                        PromoCodeRedeemer.LoadingResult.Error.UnknownError(
                            if (result.intercepted) {
                                null
                            } else {
                                result.userErrorMessage
                            }
                        )
                    }
                    is Result.Error.Connectivity -> {
                        logWarn(result.error)
                        PromoCodeRedeemer.LoadingResult.Error.ConnectivityError
                    }
                    is Result.Error.Generic -> {
                        logError(result.error)
                        PromoCodeRedeemer.LoadingResult.Error.UnknownError(
                            TextRef.stringRes(R.string.common_error_generic)
                        )
                    }
                }
            }
    }
}
