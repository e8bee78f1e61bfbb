/*
 * Sends the user's marketing choice to the backend through the approval or rejection call, and on
 * success tells the marketing manager about the new choice. Each error variant handled here is
 * logged in its own way and mapped to the same single Failure result.
 */
package com.dormeria.marketing.action

import com.dormeria.api.models.ApiMarketingResponse
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.marketing.MarketingManager
import io.reactivex.Single

class DefaultSetMarketingForUserAction(
    private val iokiService: IokiService,
    private val marketingManager: MarketingManager,
) : SetMarketingForUserAction {

    /**
     * The flag picks the endpoint: true calls marketingApproval and false calls
     * marketingRejection. Both calls return the same Result type.
     */
    private fun setMarketing(enabled: Boolean): Single<Result<ApiMarketingResponse>> =
        if (enabled) iokiService.marketingApproval()
        else iokiService.marketingRejection()

    override fun invoke(enabled: Boolean): Single<SetMarketingForUserAction.Result> =
        setMarketing(enabled).map { result: Result<ApiMarketingResponse> ->
            when (result) {
                is Result.Success -> {
                    // Local state changes only after the server confirms, so a failed call leaves
                    // the manager's view as it was.
                    if (enabled) marketingManager.onUserMarketingEnabled()
                    else marketingManager.onUserMarketingDisabled()

                    SetMarketingForUserAction.Result.Success
                }
                is Result.Error.Api -> {
                    // API, connectivity and generic errors differ only in how they are logged; the
                    // caller sees one Failure for all three.
                    logApiError(result) { "error while updating marketing" }

                    SetMarketingForUserAction.Result.Failure
                }
                is Result.Error.Connectivity -> {
                    logWarn(result.error)

                    SetMarketingForUserAction.Result.Failure
                }
                is Result.Error.Generic -> {
                    logError(result.error)

                    SetMarketingForUserAction.Result.Failure
                }
            }
        }
}
