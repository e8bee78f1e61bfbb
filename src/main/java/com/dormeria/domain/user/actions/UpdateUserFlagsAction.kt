/*
 * Suspending contract that sends user flags and reports either success or a single error.
 */
package com.dormeria.domain.user.actions

interface UpdateUserFlagsAction {
    suspend operator fun invoke(userFlags: UserFlags): Result

    sealed class Result {
        object Success : Result()
        object Error : Result()
    }
}
