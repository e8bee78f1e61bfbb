/*
 * Runs an API request supplied as a block against service.iokiApi, maps its response with
 * DeferResponseMapper, and converts stream errors through ErrorToResult.
 */
package com.dormeria.api.service

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal class DeferredCall<R: Any>(
    private val block: (IokiApi) -> Single<Any>,
    private val service: DefaultIokiService
) : Callable<SingleSource<Result<R>>> {
    override fun call(): SingleSource<Result<R>> {
        return block(service.iokiApi)
            .map(DeferResponseMapper(service))
            .onErrorReturn(ErrorToResult)
    }
}
