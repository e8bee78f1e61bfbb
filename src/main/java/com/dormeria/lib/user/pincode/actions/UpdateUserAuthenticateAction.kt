/*
 * Updates the user's phone number using the number and a PIN. On success, it runs the follow-up
 * user authentication request and maps its outcome to an AuthenticateResult. Errors map as in
 * sign-in: an in-use number gives PhoneNumberTaken, other API errors give UnknownError with the
 * server's user message, connectivity failures give ConnectivityError, and generic failures give
 * UnknownError(null). Unlike sign-in, this action stores no token or user id and never calls a
 * login notifier, so it relies only on the update call and the follow-up check.
 */
package com.dormeria.lib.user.pincode.actions

import com.dormeria.api.ApiErrorCode
import com.dormeria.api.models.ApiUpdatePhoneNumberRequest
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
import com.dormeria.lib.user.pincode.actions.AuthenticateAction.AuthenticateResult.UnknownError
import io.reactivex.Single

public class UpdateUserAuthenticateAction(
    private val iokiService: IokiService,
    private val requestUserAuthenticationAction: RequestUserAuthenticationAction,
) : AuthenticateAction {

    /**
     * Each branch of the service Result becomes a value in the returned Single rather than a
     * Single error.
     */
    override fun invoke(phone: String, pin: String): Single<AuthenticateResult> {
        return iokiService.updatePhoneNumber(
            ApiUpdatePhoneNumberRequest(phoneNumber = phone, code = pin)
        ).flatMap { result ->
            when (result) {
                is Result.Success -> {
                    // The success payload of the update call is not read; only the follow-up
                    // request's outcome shapes the final result.
                    requestUserAuthenticationAction
                        .invoke()
                        .mapToAuthenticateResult()
                }
                is Result.Error.Api -> when {
                    // Checked ahead of the general API-error branch, so an in-use number is
                    // reported as PhoneNumberTaken and not as UnknownError.
                    result.hasErrorCode(ApiErrorCode.PHONE_NUMBER_IN_USE) -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this@UpdateUserAuthenticateAction, "Failed to update phone number: Phone number taken", null)
                        }
                        Single.just(PhoneNumberTaken)
                    }
                    else -> {
                        logApiError(result) { "Failed to update phone number" }
                        // The server's user-facing message, if any, is carried through so the
                        // caller can display it.
                        Single.just(UnknownError(result.userErrorMessage))
                    }
                }
                is Result.Error.Connectivity -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(this@UpdateUserAuthenticateAction, "Failed to update phone number: Connectivity error", result.error)
                    }
                    Single.just(ConnectivityError)
                }
                is Result.Error.Generic -> {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.logError(this@UpdateUserAuthenticateAction, "Failed to update phone number", result.error)
                    }
                    // Passes null, so the caller has no message text for this failure.
                    Single.just(UnknownError(null))
                }
            }
        }
    }
}
