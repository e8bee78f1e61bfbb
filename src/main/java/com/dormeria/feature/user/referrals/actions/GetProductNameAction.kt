/*
 * Declares an action whose Single yields the product name on success, or an Error with no details.
 */
package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single

internal interface GetProductNameAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(val productName: String) : Result()
        object Error : Result()
    }
}
