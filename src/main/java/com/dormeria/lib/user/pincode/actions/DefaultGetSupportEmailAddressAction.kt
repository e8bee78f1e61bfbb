/*
 * Fetches client info from the API and reduces it to a support email result. A non-blank address
 * becomes Success, and a connectivity error becomes ConnectivityError. Every other outcome becomes
 * Failure. Each failure path is logged before it is mapped.
 */
package com.dormeria.lib.user.pincode.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.user.pincode.actions.GetSupportEmailAddressAction.SupportResult

import io.reactivex.Single

import javax.inject.Inject

internal class DefaultGetSupportEmailAddressAction
/**
 * Created through Dagger injection; GetSupportEmailAddressActionBinder exposes it as
 * GetSupportEmailAddressAction.
 */
@Inject constructor(private val iokiService: IokiService) : GetSupportEmailAddressAction {

    override fun invoke(): Single<SupportResult> {
        return iokiService.requestClientInfo().map { supportEmailResult ->
            when (supportEmailResult) {
                is Result.Success -> {
                    val supportEmail = supportEmailResult.data.supportEmail

                    // Null, empty and whitespace-only addresses all count as missing; for example,
                    // "  " yields Failure rather than Success.
                    if (supportEmail.isNullOrBlank()) {
                        // The severity check skips the error log entirely when ERROR-level logging
                        // is disabled.
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, "Support Email is missing for this product", null)
                        }
                        SupportResult.Failure
                    } else {
                        SupportResult.Success(supportEmail)
                    }
                }
                is Result.Error.Api -> {
                    logApiError(supportEmailResult) { "error while getting support email" }
                    SupportResult.Failure
                }
                is Result.Error.Connectivity -> {
                    logWarn(supportEmailResult.error)
                    SupportResult.ConnectivityError
                }
                is Result.Error.Generic -> {
                    logError(supportEmailResult.error)
                    SupportResult.Failure
                }
            }
        }
    }
}
