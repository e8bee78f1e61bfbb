/*
 * Requests a PayPal client token from IokiService and folds the API result into
 * CreatePaypalClientTokenAction.Result. Each error kind is logged at its own severity before
 * mapping; only API errors keep a user-facing message, connectivity errors get their own case, and
 * generic errors become UnknownError with no message.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.Single
import javax.inject.Inject
import com.dormeria.api.service.Result as ApiResult

class DefaultCreatePaypalClientTokenAction @Inject constructor(
    private val iokiService: IokiService,
) : CreatePaypalClientTokenAction {

    override operator fun invoke(): Single<CreatePaypalClientTokenAction.Result> = iokiService
        .createPaypalClientToken()
        .map { result ->
            when (result) {
                is ApiResult.Success -> CreatePaypalClientTokenAction.Result.Success(result.data.clientToken)
                is ApiResult.Error.Api -> {
                    logApiError(result) { "Failed to create paypal client token" }
                    // The user-facing message is taken from the API error response.
                    CreatePaypalClientTokenAction.Result.UnknownError(result.userErrorMessage)
                }
                is ApiResult.Error.Connectivity -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(this, "Failed to create paypal payment method.", result.error)
                    }
                    // Kept as its own case, separate from UnknownError, so callers can tell
                    // network failures apart.
                    CreatePaypalClientTokenAction.Result.ConnectivityError
                }
                is ApiResult.Error.Generic -> {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.logError(this, "Failed to create paypal client token", result.error)
                    }
                    // No message is passed, so callers must supply their own fallback text.
                    CreatePaypalClientTokenAction.Result.UnknownError(null)
                }
            }
        }
}
