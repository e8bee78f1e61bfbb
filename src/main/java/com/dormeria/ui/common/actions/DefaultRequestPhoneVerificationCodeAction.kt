/*
 * Requests a phone verification code by formatting the raw number against a guessed country code
 * and sending it to the service. The service result is then reduced to the action's own Result. A
 * formatting failure returns early with no network call, and each error branch logs before
 * mapping.
 */
package com.dormeria.ui.common.actions

import com.dormeria.api.models.ApiVerification
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.ui.formatters.phonenumber.Countries
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormatter
import io.reactivex.Single
import javax.inject.Inject

class DefaultRequestPhoneVerificationCodeAction @Inject constructor(
  private val iokiService: IokiService,
  private val phoneNumberFormatter: PhoneNumberFormatter,
  private val countries: Countries,
) : RequestPhoneVerificationCodeAction {

  override fun invoke(
    phoneNumber: String,
    usDataTransfer: RequestPhoneVerificationCodeAction.UsDataTransfer,
  ): Single<RequestPhoneVerificationCodeAction.Result> {
    // A null from the formatter skips the request and yields PhoneNumberInvalid via the elvis
    // below. On success, the result carries the number returned by the service, not the input
    // string.
    return phoneNumberFormatter.format(phoneNumber, countries.guessIsoCode())
      ?.let { formattedPhoneNumber ->
        iokiService.requestPhoneVerification(
          ApiVerification(formattedPhoneNumber, usDataTransfer.toApiValue())
        ).map { result ->
          when (result) {
            is com.dormeria.api.service.Result.Success -> RequestPhoneVerificationCodeAction.Result.Success(
              phoneNumber = result.data.phoneNumber,
            )
            is com.dormeria.api.service.Result.Error.Api -> {
              logApiError(result) { "error on requesting phone verification code" }
              // Intercepted API errors become Interrupted rather than Error, so callers can tell
              // them apart from plain failures.
              if (result.intercepted) {
                RequestPhoneVerificationCodeAction.Result.Interrupted
              } else {
                RequestPhoneVerificationCodeAction.Result.Error
              }
            }
            is com.dormeria.api.service.Result.Error.Connectivity -> {
              // Connectivity failures are logged only as warnings, while generic ones below are
              // logged as errors. Both become Error.
              logWarn(result.error)
              RequestPhoneVerificationCodeAction.Result.Error
            }
            is com.dormeria.api.service.Result.Error.Generic -> {
              logError(result.error)
              RequestPhoneVerificationCodeAction.Result.Error
            }
          }
        }
      }
      ?: Single.just(RequestPhoneVerificationCodeAction.Result.PhoneNumberInvalid)
  }
}
