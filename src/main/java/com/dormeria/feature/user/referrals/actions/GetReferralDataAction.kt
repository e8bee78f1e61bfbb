/*
 * Declares an action whose Single yields invites left, code and description, or one of two
 * detail-free failures, Error or Interrupted.
 */
package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single

internal interface GetReferralDataAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(
            val invitesLeft: Int,
            val code: String,
            val description: String,
        ) : Result()

        object Error : Result()
        object Interrupted : Result()
    }
}
