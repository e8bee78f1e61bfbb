/*
 * Turns two callback-based Braintree calls into suspend functions: one collects device data used
 * as the PayPal secure element, the other reads the nonce from a browser switch result. Each wraps
 * its callback in suspendCoroutine, logs the outcome when the level allows, and either returns the
 * string or throws the callback's error to the caller.
 */
package com.dormeria.domain.payment.actions

import android.content.Context
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchResult
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.PayPalClient
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

private val TAG = DefaultCompletePaypalFlowAction::class.java.name

/**
 * Suspends until collectDeviceData calls back; each branch resumes the continuation once, since a
 * second resume would throw.
 */
internal suspend fun getSecureElement(braintreeClient: BraintreeClient, context: Context): String = suspendCoroutine<String> { continuation ->
    val dataCollector = DataCollector(braintreeClient)
    dataCollector.collectDeviceData(context) { deviceData, error ->
        if (deviceData != null) {
            if (Logger.isLoggable(Severity.INFO)) {
                Logger.logInfo(TAG, "Collected paypal secure element")
            }
            continuation.resume(deviceData)
        } else {
            val throwable: Throwable = error!!
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(TAG, "Failed to collect paypal secure element", throwable)
            }
            // Resuming with the exception makes the suspended call throw it where the caller
            // awaits.
            continuation.resumeWithException(throwable)
        }
    }
}

internal suspend fun getPaypalNonce(braintreeClient: BraintreeClient, browserSwitchResult: BrowserSwitchResult): String =
    suspendCoroutine<String> { continuation ->
        val client = PayPalClient(braintreeClient)
        client.onBrowserSwitchResult(browserSwitchResult) { nonce, error ->
            if (nonce != null) {
                if (Logger.isLoggable(Severity.INFO)) {
                    Logger.logInfo(TAG, "Collected paypal nonce")
                }
                // Only the nonce string is returned; the rest of the nonce object is dropped.
                continuation.resume(nonce.string)
            } else {
                val throwable: Throwable = error!!
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(TAG, "Failed to complete paypal browser switch", throwable)
                }
                continuation.resumeWithException(throwable)
            }
        }
    }
