/*
 * Declares a call that sets the user's marketing choice and emits Success or Failure through an
 * RxJava Single.
 */
package com.dormeria.marketing.action

import io.reactivex.Single

interface SetMarketingForUserAction {
    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

    operator fun invoke(enabled: Boolean): Single<Result>
}
