/*
 * Contract for observing the selected product as Results: Success with the product, or Error.
 */
package com.dormeria.lib.product.picker.action

import com.dormeria.api.models.ApiProduct
import io.reactivex.Observable

interface GetSelectedProductAction {
  operator fun invoke(): Observable<Result>

  sealed class Result {
    data class Success(val product: ApiProduct) : Result()
    object Error : Result()
  }
}
