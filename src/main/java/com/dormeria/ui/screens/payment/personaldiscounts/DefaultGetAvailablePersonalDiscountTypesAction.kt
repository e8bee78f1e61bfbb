/*
 * Turns each Result the provider emits into either the list of available personal discount types
 * or a thrown exception, which the Single then delivers as an error.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.R
import com.dormeria.api.models.ApiPersonalDiscountType
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.textref.TextRef
import io.reactivex.Single

internal class DefaultGetAvailablePersonalDiscountTypesAction(
  private val personalDiscountsProvider: PersonalDiscountsProvider,
) : GetAvailablePersonalDiscountTypesAction {
  override fun invoke(): Single<List<ApiPersonalDiscountType>> =
    personalDiscountsProvider.availableItems.map {
      when (it) {
        is Result.Success ->
          it.data
        is Result.Error.Api -> {
          logApiError(it) {
            "error on getting available personal discount types"
          }
          // An intercepted API error becomes this package's message-less InterruptedException; any
          // other API error carries the generic error text.
          if (it.intercepted) throw InterruptedException() else throw AvailablePaymentsTypeException(TextRef.stringRes(R.string.common_error_generic))
        }
        is Result.Error.Connectivity -> {
          // Connectivity failures are logged only as a warning and map to the no-connection text,
          // while generic failures are logged as errors.
          logWarn(it.error)
          throw AvailablePaymentsTypeException(TextRef.stringRes(R.string.common_no_connection))
        }
        is Result.Error.Generic -> {
          logError(it.error)
          throw AvailablePaymentsTypeException(TextRef.stringRes(R.string.common_error_generic))
        }
      }
    }
}
