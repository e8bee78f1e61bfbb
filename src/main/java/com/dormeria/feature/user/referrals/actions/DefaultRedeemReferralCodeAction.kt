/*
 * Redeems a referral code through IokiService and maps the service's result onto the action's own
 * outcomes, logging every outcome except success. Only emitted results are mapped, so an error
 * raised by the service's Single itself reaches the caller unchanged.
 */
package com.dormeria.feature.user.referrals.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result as ApiResult
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import io.reactivex.Single
import javax.inject.Inject

internal class DefaultRedeemReferralCodeAction @Inject constructor(
    private val iokiService: IokiService,
) : RedeemReferralCodeAction {
    override fun invoke(code: String): Single<RedeemReferralCodeAction.Result> =
        iokiService.redeemReferralCode(code)
            .map { result ->
                when (result) {
                    is ApiResult.Success -> RedeemReferralCodeAction.Result.Success
                    is ApiResult.Error.Api -> when {
                        // Checked before intercepted, so a 422 response reports InvalidCode even
                        // when the error is also marked intercepted.
                        result.isInvalidReferralCode() -> RedeemReferralCodeAction.Result.InvalidCode.also {
                            logWarn { "Redeeming code was invalid" }
                        }

                        // An intercepted API error that is not a 422 becomes Interrupted and is
                        // logged only as a warning.
                        result.intercepted -> RedeemReferralCodeAction.Result.Interrupted.also {
                            logWarn { "error on redeeming referral code" }
                        }

                        else -> RedeemReferralCodeAction.Result.Error.also {
                            logError { "error on redeeming referral code" }
                        }
                    }

                    is ApiResult.Error.Connectivity -> RedeemReferralCodeAction.Result.Error.also {
                        // Connectivity and generic failures both become Error; only the log level
                        // differs.
                        logWarn(result.error)
                    }

                    is ApiResult.Error.Generic -> RedeemReferralCodeAction.Result.Error.also {
                        logError(result.error)
                    }
                }
            }
}
