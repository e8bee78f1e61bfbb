/*
 * Starts a PayPal vault flow through Braintree and turns the outcome into a result value. invoke
 * builds fresh clients from the host activity and client token on each call, then suspends in
 * tokenizePayPalAccount until the SDK callback reports that the flow started or failed. A reported
 * or thrown error becomes Result.Error with a warning log, while coroutine cancellation propagates
 * unchanged.
 */
package com.dormeria.domain.payment.actions

import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalFlowStartedCallback
import com.braintreepayments.api.PayPalRequest
import com.braintreepayments.api.PayPalVaultRequest
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class DefaultStartPaypalFlowAction @Inject constructor() : StartPaypalFlowAction {

    override suspend fun invoke(hostActivity: FragmentActivity, clientToken: String): StartPaypalFlowAction.Result {
        // Nothing is kept between calls, so each invocation needs a valid client token.
        val braintreeClient = BraintreeClient(hostActivity, clientToken)
        val paypalClient = PayPalClient(braintreeClient)
        val paypalVaultRequest = PayPalVaultRequest()
        try {
            tokenizePayPalAccount(paypalClient, hostActivity, paypalVaultRequest)

            if (Logger.isLoggable(Severity.INFO)) {
                Logger.logInfo(this, "Tokenized paypal account. Starting paypal flow")
            }
            return StartPaypalFlowAction.Result.Started
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(this, "Failed to tokenize paypal account", e)
            }
            return StartPaypalFlowAction.Result.Error
        }
    }

    // Suspends until the PayPal flow has started, or rethrows the error reported by the callback
    private suspend fun tokenizePayPalAccount(
        payPalClient: PayPalClient,
        activity: FragmentActivity,
        paypalRequest: PayPalRequest,
    ) = suspendCoroutine<Unit> { cont ->
        val callback = PayPalFlowStartedCallback { paymentError ->
            if (paymentError == null) {
                cont.resume(Unit)
            } else {
                cont.resumeWithException(paymentError)
            }
        }
        // suspendCoroutine does not react to cancellation, so only this callback ends the wait.
        payPalClient.tokenizePayPalAccount(activity, paypalRequest, callback)
    }
}
