/*
 * Fetches rides filtered to failed payments through the Rx-based service and suspends until the
 * result arrives. Every error kind is logged and turned into an empty list, so callers get the
 * same value for a failure as for having no failed rides.
 */
package com.dormeria.feature.failedpayment.action

import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

internal class DefaultGetRidesWithFailedPaymentsAction @Inject constructor(
    private val iokiService: IokiService
) : GetRidesWithFailedPaymentsAction {

    override suspend operator fun invoke(): List<ApiRideResponse> {
        // The when is used as an expression, so it must cover every Result subtype. If the stream
        // itself fails instead of emitting a result, await rethrows that error to the caller.
        return iokiService.getRides(ApiRideFilterType.FAILED_PAYMENTS, 1).map { result ->
            when (result) {
                is Result.Success -> result.data
                is Result.Error.Api -> {
                    logApiError(result) {
                        "Can not get rides with failed payments"
                    }
                    listOf()
                }
                is Result.Error.Connectivity -> {
                    // Connectivity errors log only a warning with no cause attached. Generic
                    // errors below log at error level together with their exception.
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(
                            this@DefaultGetRidesWithFailedPaymentsAction,
                            "Can not get rides with failed payments"
                        )
                    }
                    listOf()
                }
                is Result.Error.Generic -> {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.logError(
                            this@DefaultGetRidesWithFailedPaymentsAction,
                            "Can not get rides with failed payments",
                            result.error
                        )
                    }
                    listOf()
                }
            }
        }.await()
    }
}
