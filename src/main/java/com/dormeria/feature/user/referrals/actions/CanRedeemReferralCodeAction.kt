package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single

/**
 * Checks if the current user can redeem a referral code
 */
interface CanRedeemReferralCodeAction {

    operator fun invoke(): Single<Result>

    /**
     * Success carries the answer; Error and Interrupted mean it could not be determined.
     */
    sealed class Result {
        data class Success(val canRedeem: Boolean) : Result()
        object Error : Result()
        object Interrupted : Result()
    }
}
