/*
 * Declares redeeming a code, whose Single ends in one of four data-free outcomes: Success,
 * InvalidCode, Error or Interrupted.
 */
package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single

internal interface RedeemReferralCodeAction {
    operator fun invoke(code: String): Single<Result>

    sealed class Result {
        object Success : Result()
        object InvalidCode : Result()
        object Error : Result()

        object Interrupted : Result()
    }
}
