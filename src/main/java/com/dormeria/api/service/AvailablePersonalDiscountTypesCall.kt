/*
 * Fetches the available personal discount types with the access token from tokenService, maps the
 * response through AvailablePersonalDiscountTypesMapper, and turns stream errors into an error
 * Result via ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiPersonalDiscountType

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal class AvailablePersonalDiscountTypesCall<V>(
    private val service: DefaultIokiService,
    private val tokenService: DefaultIokiService
) : Callable<SingleSource<Result<List<ApiPersonalDiscountType>>>> {
    override fun call(): SingleSource<Result<List<ApiPersonalDiscountType>>> {
        // The token is read each time call() runs, not when this object is built.
        return service.iokiApi.getAvailablePersonalDiscountTypes(tokenService.accessToken)
            .map(AvailablePersonalDiscountTypesMapper<List<ApiPersonalDiscountType>, List<ApiPersonalDiscountType>>(service))
            .onErrorReturn(ErrorToResult)
    }
}
