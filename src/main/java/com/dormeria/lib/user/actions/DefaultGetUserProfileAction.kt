/*
 * Fetches the current user from the API service and turns each result variant into a
 * GetUserProfileAction.Result. A success becomes Success with the mapped UserProfile. Each failure
 * is logged at a level that matches its kind and becomes Error, except an intercepted API error,
 * which becomes Interrupted.
 */
package com.dormeria.lib.user.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.plugins.userprofile.toUserProfile

import io.reactivex.Single

import javax.inject.Inject

class DefaultGetUserProfileAction @Inject constructor(
    private val iokiService: IokiService
) : GetUserProfileAction {

    override operator fun invoke(): Single<GetUserProfileAction.Result> {
        return iokiService.getUser().map { result ->
            when (result) {
                is Result.Success -> {
                    val userProfile = result.data.toUserProfile()
                    GetUserProfileAction.Result.Success(userProfile)
                }
                is Result.Error.Api -> {
                    logApiError(result) { "Failed to get user" }
                    // Lets callers tell an intercepted API error apart from an ordinary failure.
                    if (result.intercepted) GetUserProfileAction.Result.Interrupted
                    else GetUserProfileAction.Result.Error
                }
                is Result.Error.Connectivity -> {
                    // Connectivity problems are logged only as warnings, while the generic case
                    // below is logged as an error.
                    logWarn(result.error)
                    GetUserProfileAction.Result.Error
                }
                is Result.Error.Generic -> {
                    logError(result.error)
                    GetUserProfileAction.Result.Error
                }
            }
        }
    }
}
