/*
 * Contract for loading the user profile as a Single that emits Success with the profile, Error or
 * Interrupted.
 */
package com.dormeria.lib.user.actions

import com.dormeria.plugins.userprofile.UserProfile

import io.reactivex.Single

interface GetUserProfileAction {

    sealed class Result {
        data class Success(val userProfile: UserProfile) : Result()
        object Error : Result()
        object Interrupted : Result()
    }

    operator fun invoke(): Single<Result>
}
