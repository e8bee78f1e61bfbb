package com.dormeria.domain.payment.actions

import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchStatus
import com.braintreepayments.api.UserCanceledException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Completes the PayPal vault flow once the browser returns to [hostActivity]: reads the browser
 * switch result, then the PayPal nonce and the device data ("secure element") for it.
 */
internal class DefaultCompletePaypalFlowAction @Inject constructor() : CompletePaypalFlowAction {

    override suspend fun invoke(
        hostActivity: FragmentActivity,
        clientToken: String,
    ): Flow<CompletePaypalFlowAction.Result> = flow {
        val braintreeClient = BraintreeClient(hostActivity, clientToken)
        val browserSwitchResult = braintreeClient.deliverBrowserSwitchResult(hostActivity)
        when {
            browserSwitchResult == null -> emit(CompletePaypalFlowAction.Result.NoBrowserResult)
            browserSwitchResult.status == BrowserSwitchStatus.CANCELED ->
                emit(CompletePaypalFlowAction.Result.UserCancelled)
            else -> {
                emit(CompletePaypalFlowAction.Result.Completing)
                val result = try {
                    val nonce = getPaypalNonce(braintreeClient, browserSwitchResult)
                    CompletePaypalFlowAction.Result.Success(getSecureElement(braintreeClient, hostActivity), nonce)
                } catch (cancelled: UserCanceledException) {
                    CompletePaypalFlowAction.Result.UserCancelled
                } catch (error: Exception) {
                    CompletePaypalFlowAction.Result.Error
                }
                emit(result)
            }
        }
    }
}
