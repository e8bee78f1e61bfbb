/*
 * Contract for fetching available personal discount types as one asynchronous result, invoked like
 * a function.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.api.models.ApiPersonalDiscountType
import io.reactivex.Single

interface GetAvailablePersonalDiscountTypesAction {
  operator fun invoke(): Single<List<ApiPersonalDiscountType>>
}
