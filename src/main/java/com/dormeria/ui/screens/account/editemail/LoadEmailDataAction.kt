/*
 * Defines the email screen's load call: Success carries the profile and whether email is required,
 * while Failure carries no detail.
 */
package com.dormeria.ui.screens.account.editemail

import com.dormeria.plugins.userprofile.UserProfile
import io.reactivex.Single

interface LoadEmailDataAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(
            val userProfile: UserProfile,
            val isEmailRequired: Boolean,
        ) : Result()

        object Failure : Result()
    }
}
