/*
 * Contract for changing a user's name or email, with every argument defaulting to null; the Single
 * emits Success or Failure once.
 */
package com.dormeria.domain.user.actions

import io.reactivex.Single

interface EditUserProfileAction {
    operator fun invoke(
        firstName: String? = null,
        lastName: String? = null,
        emailAddress: String? = null
    ): Single<Result>

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }
}
