/*
 * Decides whether the current user may redeem a referral code by combining their profile with the
 * referrals feature flag. Both sources are zipped, profile Interrupted and Error results map onto
 * the matching results here, and any stream error is logged and turned into Error so the returned
 * Single does not fail.
 */
package com.dormeria.feature.user.referrals.actions

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.user.actions.GetUserProfileAction
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

class DefaultCanRedeemReferralCodeAction @Inject constructor(
    private val getUserProfileAction: GetUserProfileAction,
    private val referralsEnabledAction: ReferralsEnabledAction
) : CanRedeemReferralCodeAction {

    /**
     * Zip waits for both sources to emit, and an error from either one ends up in onErrorReturn
     * below.
     */
    override fun invoke(): Single<CanRedeemReferralCodeAction.Result> =
        Singles
            .zip(
                getUserProfileAction(),
                referralsEnabledAction()
            ) { userResult, referralsEnabled ->
                when (userResult) {
                    GetUserProfileAction.Result.Interrupted -> CanRedeemReferralCodeAction.Result.Interrupted
                    GetUserProfileAction.Result.Error -> CanRedeemReferralCodeAction.Result.Error
                    is GetUserProfileAction.Result.Success -> createSuccessResult(referralsEnabled, userResult)
                }
            }
            .onErrorReturn { error ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(
                        this,
                        "Failed to determine if referral code can be redeemed",
                        error
                    )
                }

                CanRedeemReferralCodeAction.Result.Error
            }

    private fun createSuccessResult(
        referralsEnabled: Boolean,
        userResult: GetUserProfileAction.Result.Success
    ): CanRedeemReferralCodeAction.Result.Success {
        val hasRedeemedReferralCode = userResult.userProfile.hasRedeemedReferralCode
        // For example, referrals enabled and no earlier redemption gives true, while a user who
        // has already redeemed gets false even when referrals are enabled.
        val canRedeem = referralsEnabled && !hasRedeemedReferralCode
        return CanRedeemReferralCodeAction.Result.Success(canRedeem)
    }
}
