/*
 * Asks the backend for a LogPay URL for card or SEPA debit setup and folds the service Result into
 * this feature's Success or Failure types. Each error branch logs at its own severity.
 * Connectivity errors become NoConnection and all other failures become Generic. Errors signalled
 * by the stream itself also end as Generic rather than reaching the subscriber.
 */
package com.dormeria.feature.payment.logpay.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError

import io.reactivex.Single

internal class DefaultGetLogPayUrlAction(
    private val iokiService: IokiService,
) : GetLogPayUrlAction {

    override operator fun invoke(type: GetLogPayUrlAction.Type): Single<GetLogPayUrlAction.Result> {
        // The feature Type is converted to the API enum through toApiLogPayType before the request
        // is made.
        return iokiService.getLogPayUrl(type.toApiLogPayType())
            .map { result ->
                when (result) {
                    is Result.Success -> {
                        val url = result.data.url
                        // A backend Success without a url is still reported as a Generic failure,
                        // because Success requires a non-null url.
                        if (url == null) {
                            if (Logger.isLoggable(Severity.ERROR)) Logger.logError(
                                this,
                                "getLogPayUrl from backend sends us a nullable url! Stellwerk broken?"
                            )
                            GetLogPayUrlAction.Result.Failure.Generic
                        } else {
                            GetLogPayUrlAction.Result.Success(url)
                        }
                    }
                    is Result.Error.Api -> {
                        if (Logger.isLoggable(Severity.WARN)) Logger.logWarn(
                            this,
                            "Failure on getting LogPay url"
                        )
                        GetLogPayUrlAction.Result.Failure.Generic
                    }
                    is Result.Error.Connectivity -> {
                        // This is the only branch that yields NoConnection, so callers can tell
                        // being offline apart from other failures.
                        if (Logger.isLoggable(Severity.WARN)) Logger.logWarn(
                            this,
                            "Could not load LogPay Url. No Connection."
                        )
                        GetLogPayUrlAction.Result.Failure.NoConnection
                    }
                    is Result.Error.Generic -> {
                        // Generic errors log the wrapped throwable through logError instead of a
                        // fixed message.
                        logError(result.error)
                        GetLogPayUrlAction.Result.Failure.Generic
                    }
                }
            }
            .onErrorReturnItem(GetLogPayUrlAction.Result.Failure.Generic)
    }
}
