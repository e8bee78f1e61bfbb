/*
 * Posts the user's marketing approval with the token taken from tokenSource at call time.
 * MarketingApprovalMapper maps the reply to a Result, and ErrorToResult supplies the Result for
 * any error in the stream.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiMarketingResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class MarketingApprovalCallable<V>(
        private val service: DefaultIokiService,
        private val tokenSource: DefaultIokiService
) : Callable<SingleSource<out Result<ApiMarketingResponse>>> {
    override fun call() = service.iokiApi
            .marketingApproval(tokenSource.accessToken)
            .map(MarketingApprovalMapper<ApiMarketingResponse, V>(service))
            .onErrorReturn(ErrorToResult)
}
