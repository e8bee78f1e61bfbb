/*
 * Posts the user's marketing rejection with the token taken from tokenSource when call() runs. The
 * reply goes through MarketingRejectionMapper, and ErrorToResult maps any stream error to a
 * Result.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiMarketingResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class MarketingRejectionCallable<V>(
        private val service: DefaultIokiService,
        private val tokenSource: DefaultIokiService
) : Callable<SingleSource<out Result<ApiMarketingResponse>>> {
    override fun call() = service.iokiApi
            .marketingRejection(tokenSource.accessToken)
            .map(MarketingRejectionMapper<ApiMarketingResponse, V>(service))
            .onErrorReturn(ErrorToResult)
}
