/*
 * Defines the shared purchase action contract and two helpers. getPaypalSecureElement wraps
 * Braintree's callback-based device data collection in a Single. toPurchaseActionResult converts a
 * stream of API Result values into PurchaseResult values and logs each failure at a level matching
 * its kind.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.logger.logInfo
import com.dormeria.lib.logger.logError
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.DataCollector
import com.dormeria.api.service.Result
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import com.dormeria.domain.payment.models.PaymentMethod

import dagger.Binds
import dagger.Module

import io.reactivex.Single

/**
 * Common action to handle purchases including payment method checks.
 */
interface PurchaseAction {

    /**
     * The caller supplies the actual purchase request as a lambda. That lambda receives a nullable
     * PayPal secure element string, so it must handle the case where none is given. T carries the
     * purchase's payload type through to the result.
     */
    operator fun <T> invoke(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod,
        purchase: (paypalSecureElement: String?) -> Single<PurchaseResult<T>>,
    ): Single<PurchaseResult<T>>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: DefaultPurchaseAction): PurchaseAction
    }
}

/**
 * The tag comes from DefaultPurchaseAction's class name, so log lines from these file-level
 * helpers appear under that class.
 */
private val TAG = DefaultPurchaseAction::class.java.name

/**
 * The Single is cold: each subscription creates a new BraintreeClient and collects device data
 * again. If the fragment is detached, requireContext throws, and Single.create turns that into an
 * error signal.
 */
internal fun getPaypalSecureElement(
    hostFragment: Fragment,
    clientToken: String
): Single<String> = Single.create { emitter ->
    val braintreeClient = BraintreeClient(hostFragment.requireContext(), clientToken)
    val dataCollector = DataCollector(braintreeClient)
    dataCollector.collectDeviceData(hostFragment.requireContext()) { deviceData, error ->
        if (deviceData != null) {
            TAG.logInfo { "Collected paypal secure element" }
            emitter.onSuccess(deviceData)
        } else {
            TAG.logWarn(error!!) { "Failed to collect paypal secure element" }
            // tryOnError drops the error instead of passing it to the global Rx handler when the
            // subscriber has already disposed.
            emitter.tryOnError(error)
        }
    }
}

/**
 * Only emitted values are mapped. An error signalled by the upstream Single passes through
 * unchanged rather than becoming a PurchaseResult.
 */
fun <T> Single<Result<T>>.toPurchaseActionResult() = map { result ->
    when (result) {
        is Result.Success -> PurchaseResult.Success(result.data)
        is Result.Error.Api -> {
            logApiError(result) { "Failed to perform purchase" }
            // API errors carry the server's user-facing message into UnknownError.
            PurchaseResult.UnknownError(result.userErrorMessage)
        }
        is Result.Error.Connectivity -> {
            this.logWarn(result.error) { "Failed to perform purchase. Connectivity error" }
            // Connectivity problems are logged only as warnings and map to ConnectivityError,
            // which carries no message.
            PurchaseResult.ConnectivityError
        }
        is Result.Error.Generic -> {
            this.logError(result.error) { "Failed to perform purchase" }
            // Generic errors have no user-facing message, so UnknownError gets null.
            PurchaseResult.UnknownError(null)
        }
    }
}
