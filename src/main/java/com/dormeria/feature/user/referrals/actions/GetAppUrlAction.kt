/*
 * Declares an action whose Single yields either the app URL or an Error carrying no details.
 */
package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single

internal interface GetAppUrlAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(val url: String) : Result()
        object Error : Result()
    }
}
