/*
 * Requests the current user, and only when that request succeeds, loads the bootstrap before
 * deciding the outcome. A success becomes Registered or NotRegistered, depending on the user's
 * registered flag. An API error becomes Interrupted when it was intercepted; otherwise it becomes
 * a Failure with the generic error text. Connectivity and generic errors become a Failure with the
 * no-connection or generic text. Each error is logged before it is mapped.
 */
package com.dormeria.lib.user.pincode.actions

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result as ApiResult
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.user.pincode.R
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.textref.TextRef

import io.reactivex.Single

import javax.inject.Inject

internal class DefaultRequestUserAuthenticationAction
@Inject constructor(
    private val iokiService: IokiService,
    private val bootstrapRepository: BootstrapRepository
) : RequestUserAuthenticationAction {

    // primeBootstrapCache has to run before map so that a bootstrap failure lands in the Generic
    // branch and is logged, instead of being reported as a successful login.
    override fun invoke(): Single<RequestUserAuthenticationAction.Result> {
        return iokiService
            .getUser()
            .primeBootstrapCache()
            .map { result ->
                when (result) {
                    is ApiResult.Success -> {
                        if (result.data.registered) {
                            RequestUserAuthenticationAction.Result.Success.Registered
                        } else {
                            RequestUserAuthenticationAction.Result.Success.NotRegistered
                        }
                    }
                    is ApiResult.Error.Api -> {
                        logApiError(result) { "error on requesting user authentication" }
                        // Intercepted API errors carry no message; AuthenticateActionKt later
                        // turns Interrupted into UnknownError with a null message.
                        if (result.intercepted) {
                            RequestUserAuthenticationAction.Result.Interrupted
                        } else {
                            RequestUserAuthenticationAction.Result.Failure(
                                message = TextRef.stringRes(R.string.common_error_generic)
                            )
                        }
                    }
                    is ApiResult.Error.Connectivity -> {
                        logWarn(result.error)
                        RequestUserAuthenticationAction.Result.Failure(
                            message = TextRef.stringRes(R.string.common_no_connection)
                        )
                    }
                    is ApiResult.Error.Generic -> {
                        logError(result.error)
                        RequestUserAuthenticationAction.Result.Failure(
                            message = TextRef.stringRes(R.string.common_error_generic)
                        )
                    }
                }
            }
    }

    // Loads the bootstrap after a successful user request; a failing bootstrap turns the result into a generic error
    private fun Single<ApiResult<ApiAuthenticatedUser>>.primeBootstrapCache() =
        flatMap { userResult ->
            if (userResult is ApiResult.Success) {
                bootstrapRepository.getBootstrap()
                    .map<ApiResult<ApiAuthenticatedUser>> { userResult }
                    .onErrorReturn { ApiResult.Error.Generic(it) }
            } else {
                // Failed user requests skip the bootstrap call and reach map untouched.
                Single.just(userResult)
            }
        }
}
