/*
 * Implements the phone number screen's data work by delegating to the API service and the shared
 * verification-code action. It converts their results into this feature's own result types.
 * Loading the initial data turns the client info into the three legal-page URLs, or into an error.
 * Sending a number converts the local UsDataTransfer choice into the shared action's enum and maps
 * each outcome to SendNumberResult.
 */
package com.dormeria.feature.user.login.phonenumber

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.feature.user.login.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.common.actions.RequestPhoneVerificationCodeAction

import io.reactivex.Single

import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.toOptional

internal class DefaultPhoneNumberActions(
    private val iokiService: IokiService,
    private val requestPhoneVerificationCodeAction: RequestPhoneVerificationCodeAction
) : PhoneNumberActions {
    /**
     * Each read of this property calls requestClientInfo again. Any non-success Result becomes
     * Absent, and the second map turns that into InitialDataResult.Error.
     */
    override val initialData: Single<InitialDataResult>
        get() = iokiService.requestClientInfo().map { clientInfo ->
            when (clientInfo) {
                is Result.Success -> clientInfo.data.toOptional()
                else -> Absent
            }
        }.map { (value) ->
            value?.let { clientInfo ->
                InitialDataResult.Success(
                    clientInfo.termsOfServiceUrl,
                    clientInfo.privacyPolicyUrl,
                    clientInfo.imprintUrl
                )
            } ?: InitialDataResult.Error
        }

    override fun sendNumber(number: String, usDataTransfer: UsDataTransfer): Single<SendNumberResult> {
        // The when expression has no else branch, so adding a UsDataTransfer value forces a new
        // mapping here.
        return requestPhoneVerificationCodeAction(
            number,
            when (usDataTransfer) {
                UsDataTransfer.APPROVED -> RequestPhoneVerificationCodeAction.UsDataTransfer.APPROVED
                UsDataTransfer.NOT_ASKED -> RequestPhoneVerificationCodeAction.UsDataTransfer.NOT_ASKED
            }
        )
            .map { result ->
                when (result) {
                    RequestPhoneVerificationCodeAction.Result.PhoneNumberInvalid -> SendNumberResult.Invalid
                    is RequestPhoneVerificationCodeAction.Result.Success -> SendNumberResult.Success(result.phoneNumber)
                    is RequestPhoneVerificationCodeAction.Result.Error -> SendNumberResult.Error(TextRef.stringRes(R.string.common_error_generic))
                    RequestPhoneVerificationCodeAction.Result.Interrupted -> SendNumberResult.Error()
                }
            }
    }
}
