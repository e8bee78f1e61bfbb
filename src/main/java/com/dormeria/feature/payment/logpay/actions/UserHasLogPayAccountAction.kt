/*
 * Argument-free action emitting, on a Single, whether the user has a LogPay account, or a Failure
 * carrying no flag.
 */
package com.dormeria.feature.payment.logpay.actions

import io.reactivex.Single

interface UserHasLogPayAccountAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(val hasLogPayAccount: Boolean) : Result()
        object Failure : Result()
    }
}
