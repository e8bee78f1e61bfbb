/*
 * Signs a user in with a phone number and PIN. It requests an API token, saves the returned token
 * and user id, then runs the follow-up user authentication request and maps its outcome to an
 * AuthenticateResult. Service errors become results directly, without that follow-up: an in-use
 * phone number gives PhoneNumberTaken, other API errors give UnknownError carrying the server's
 * user message, connectivity failures give ConnectivityError, and generic failures give
 * UnknownError with no message. The login notifier is called only when the final result is
 * Success, after the whole chain completes.
 */
package com.dormeria.lib.user.pincode.actions

import com.dormeria.api.ApiErrorCode
import com.dormeria.api.models.ApiRequestTokenRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.hasErrorCode
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.user.pincode.actions.AuthenticateAction.AuthenticateResult
import com.dormeria.lib.user.pincode.actions.AuthenticateAction.AuthenticateResult.ConnectivityError
import com.dormeria.lib.user.pincode.actions.AuthenticateAction.AuthenticateResult.PhoneNumberTaken
import com.dormeria.lib.user.pincode.actions.AuthenticateAction.AuthenticateResult.Success
import com.dormeria.lib.user.pincode.actions.AuthenticateAction.AuthenticateResult.UnknownError
import com.dormeria.lifecycle.LoginNotifier
import com.dormeria.plugins.authorization.UserAuth
import com.dormeria.plugins.authorization.UserAuthRepository
import io.reactivex.Single

public class NewUserAuthenticateAction(
    private val iokiService: IokiService,
    private val userAuthRepository: UserAuthRepository,
    private val requestUserAuthenticationAction: RequestUserAuthenticationAction,
    private val loginNotifier: LoginNotifier,
) : AuthenticateAction {

    /**
     * Each branch of the service Result becomes a value in the returned Single instead of a Single
     * error, so callers branch on AuthenticateResult.
     */
    override fun invoke(phone: String, pin: String): Single<AuthenticateResult> {
        return iokiService.requestApiToken(
            ApiRequestTokenRequest(phoneNumber = phone, code = pin)
        ).flatMap { result ->
            when (result) {
                is Result.Success -> {
                    // Credentials are stored before the follow-up request is built and subscribed,
                    // so they are already in the repository while that request runs.
                    userAuthRepository.set(
                        UserAuth(
                            accessToken = result.data.token,
                            userId = result.data.userId,
                        )
                    )

                    // The outcome of this step, not the token request itself, decides whether the
                    // final result is Success and so whether the login notifier fires.
                    requestUserAuthenticationAction.invoke().mapToAuthenticateResult()
                }
                is Result.Error.Api -> when {
                    // This code is checked before the general API-error branch; without it, a
                    // taken number would surface as UnknownError.
                    result.hasErrorCode(ApiErrorCode.PHONE_NUMBER_IN_USE) -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this@NewUserAuthenticateAction, "Failed to request API token: Phone number taken", null)
                        }
                        Single.just(PhoneNumberTaken)
                    }
                    else -> {
                        logApiError(result) { "Failed to request API token" }
                        Single.just(UnknownError(result.userErrorMessage))
                    }
                }
                is Result.Error.Connectivity -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(this@NewUserAuthenticateAction, "Failed to request API token: Connectivity error", result.error)
                    }
                    Single.just(ConnectivityError)
                }
                is Result.Error.Generic -> {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.logError(this@NewUserAuthenticateAction, "Failed to request API token", result.error)
                    }
                    // Passes null as the message, so the caller gets no server text to show.
                    Single.just(UnknownError(null))
                }
            }
        }.doOnSuccess { result ->
            when (result) {
                is Success -> loginNotifier.onLogin()
                else -> Unit
            }
        }
    }
}
