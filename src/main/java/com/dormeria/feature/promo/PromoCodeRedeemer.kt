/*
 * Declares the backend operations the promo state machine calls: redeem one code of a given type,
 * or load the codes already redeemed. Each returns a Single that completes with a result value
 * describing success or a known kind of error.
 */
package com.dormeria.feature.promo

import com.dormeria.api.models.ApiPromoCodeType
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.textref.TextRef
import io.reactivex.Single

interface PromoCodeRedeemer {

    fun redeem(code: String, promoType: ApiPromoCodeType): Single<RedeemResult>

    fun load(): Single<LoadingResult>

    sealed class LoadingResult {
        data class Success(val redeemedPromoCodes: List<ApiRedeemedPromoCode>) : LoadingResult()

        // Grouping only; the error cases extend LoadingResult directly.
        sealed class Error {
            /**
             * Because these cases extend LoadingResult directly, a when over LoadingResult is
             * exhaustive with Success, ConnectivityError and UnknownError, and createKnot relies
             * on that.
             */
            object ConnectivityError : LoadingResult()
            data class UnknownError(val message: TextRef?) : LoadingResult()
        }
    }

    sealed class RedeemResult {
        data class Success(val redeemedPromoCode: ApiRedeemedPromoCode) : RedeemResult()

        // Grouping only; the error cases extend RedeemResult directly.
        sealed class Error {
            data class UnknownError(val message: TextRef?) : RedeemResult()
            object ConnectivityError : RedeemResult()
        }
    }
}
