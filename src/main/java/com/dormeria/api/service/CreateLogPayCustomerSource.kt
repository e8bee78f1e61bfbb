/*
 * Sends one LogPay account request and maps the reply to Result<ApiLogPayUrl>.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiLogPayAccountRequest
import com.dormeria.api.models.ApiLogPayUrl
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal class CreateLogPayCustomerSource<V>(private val apiService: DefaultIokiService, private val service: DefaultIokiService, private val request: ApiLogPayAccountRequest) : Callable<SingleSource<out Result<ApiLogPayUrl>>> {
    override fun call(): SingleSource<out Result<ApiLogPayUrl>> {
        // The token comes from service when call() executes. The request is wrapped in ApiBody.
        // Errors from the call or the mapper become a Result via ErrorToResult.
        return apiService.iokiApi.createLogPayCustomer(service.accessToken, ApiBody(request))
                .map(CreateLogPayCustomerMapper<ApiLogPayUrl, Any>(apiService))
                .onErrorReturn(ErrorToResult)
    }
}
