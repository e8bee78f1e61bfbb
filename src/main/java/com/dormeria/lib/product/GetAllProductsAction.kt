/*
 * Contract for a call that emits either the product list or a detail-free Error.
 */
package com.dormeria.lib.product

import com.dormeria.api.models.ApiProduct

import io.reactivex.Single

interface GetAllProductsAction {

    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(val products: List<ApiProduct>) : Result()
        object Error : Result()
    }
}
