/*
 * Builds a deferred request for personal discounts, reading accessToken on each call(). Replies go
 * through getPersonalDiscountsMapper and errors through ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiPersonalDiscount

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal fun DefaultIokiService.getPersonalDiscountsCallable() =
    Callable<SingleSource<Result<List<ApiPersonalDiscount>>>> {
        iokiApi
            .getMyPersonalDiscounts(accessToken = accessToken)
            .map(getPersonalDiscountsMapper())
            .onErrorReturn(ErrorToResult)
    }
