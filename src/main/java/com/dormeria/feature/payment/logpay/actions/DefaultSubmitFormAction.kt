/*
 * Sends the LogPay customer form to the backend as an account request. The service Result is
 * reduced to a Success carrying the returned url or a single Failure. API and generic errors are
 * logged, but connectivity errors are not.
 */
package com.dormeria.feature.payment.logpay.actions

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError

import io.reactivex.Single

internal class DefaultSubmitFormAction(
    private val iokiService: IokiService,
) : SubmitFormAction {

    override operator fun invoke(form: SubmitFormAction.LogPayForm): Single<SubmitFormAction.Result> {
        // No onError handler follows, so a failing request reaches the subscriber as an error
        // rather than as Failure.
        return iokiService.createLogPayCustomer(form.toLogPayAccountRequest())
            .map { result ->
                when (result) {
                    is Result.Success -> SubmitFormAction.Result.Success(result.data.url)
                    is Result.Error.Api -> {
                        logApiError(result) { "Failure when submitting LogPay customer form" }
                        SubmitFormAction.Result.Failure
                    }
                    is Result.Error.Connectivity -> SubmitFormAction.Result.Failure
                    is Result.Error.Generic -> {
                        logError(result.error)
                        SubmitFormAction.Result.Failure
                    }
                }
            }
    }
}
