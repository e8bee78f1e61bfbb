/*
 * Declares an action whose Single yields either one Success bundling product name, description,
 * invites left, code, URL and a canRedeem flag, or an Error carrying no details.
 */
package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single

internal interface GetInitialReferralDataAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(
            val productName: String,
            val description: String,
            val invitesLeft: Int,
            val code: String,
            val url: String,
            val canRedeem: Boolean,
        ) : Result()

        object Error : Result()
    }
}
