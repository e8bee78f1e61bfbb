/*
 * Loads, adds and removes payment methods through IokiService, turning each Result variant into a
 * domain result and logging failures at warn or error level. stream() fetches again each time
 * refreshSubject emits, wrapping each fetch with toLoadable and retrying failures through delays()
 * on retryDelayScheduler. The add and remove calls call refresh() on success, so every active
 * stream() subscriber reloads the list after a change. get() is a one-shot fetch without retry
 * that reports failures as result values.
 */
package com.dormeria.domain.payment.actions.util

import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.logApiError
import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.actions.PaymentMethodsResult
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.ui.utils.Loadable
import com.dormeria.ui.utils.toLoadable
import com.dormeria.utils.rx.delays
import com.dormeria.utils.rx.fibonacciSequence
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * retryDelayScheduler is the scheduler the retry waits in stream() run on, and
 * retryDelayMaxSeconds is passed to fibonacciSequence to build those waits.
 */
class DefaultPaymentMethodRepository(
    private val iokiService: IokiService,
    private val retryDelayScheduler: Scheduler,
    private val retryDelayMaxSeconds: Int,
) : PaymentMethodRepository {
    /**
     * Created with a default Unit so each new stream() subscriber receives a value at once and
     * starts its first fetch without a refresh() call.
     */
    private val refreshSubject = BehaviorSubject.createDefault(Unit)

    init {
        // A negative value fails construction with IllegalArgumentException, while zero is
        // accepted.
        require(retryDelayMaxSeconds >= 0) { "retryDelayMaxSeconds may not be negative: $retryDelayMaxSeconds" }
    }

    override fun get(): Single<PaymentMethodsResult> =
        iokiService
            .getPaymentMethods()
            .map {
                // Every error variant is mapped to a value, so this Single fails only if the
                // service Single itself errors.
                when (it) {
                    is Result.Success -> PaymentMethodsResult.Success(getAllPaymentMethods(it.data))
                    is Result.Error.Api -> {
                        logApiError(it) { "Failed to get Payment methods" }
                        // The server's user-facing message is carried along here, while the
                        // Generic branch below passes null.
                        PaymentMethodsResult.UnknownError(it.userErrorMessage)
                    }
                    is Result.Error.Connectivity -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this, "Failed to get Payment methods", it.error)
                        }
                        PaymentMethodsResult.ConnectivityError
                    }
                    is Result.Error.Generic -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, "Failed to get Payment methods", it.error)
                        }
                        PaymentMethodsResult.UnknownError(null)
                    }
                }
            }

    override fun stream(): Observable<Loadable<List<PaymentMethod>>> =
        refreshSubject
            .switchMap { getPaymentMethodsWithRetry().toLoadable() }
            .distinctUntilChanged()

    private fun getPaymentMethodsWithRetry(): Single<List<PaymentMethod>> =
        iokiService
            .getPaymentMethods()
            .flatMap {
                // Unlike get(), error Results become failed Singles here so that retryWhen below
                // sees them and retries.
                when (it) {
                    is Result.Success -> Single.just(getAllPaymentMethods(it.data))
                    is Result.Error.Api -> {
                        logApiError(it) { "Failed to get Payment methods" }
                        // API errors turn into a message-less Exception, and their details reach
                        // only the log through logApiError.
                        Single.error(Exception())
                    }
                    is Result.Error.Connectivity -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this, "Failed to get Payment methods", it.error)
                        }
                        Single.error(it.error)
                    }
                    is Result.Error.Generic -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, "Failed to get Payment methods", it.error)
                        }
                        Single.error(it.error)
                    }
                }
            }
            .retryWhen {
                delays(
                    it,
                    delays = fibonacciSequence(retryDelayMaxSeconds),
                    timeoutScheduler = retryDelayScheduler,
                )
            }

    /**
     * Entries whose toPaymentMethod() returns null are dropped, while Cash and ServiceCredits are
     * always appended, so an empty API list still yields two methods. sortedBy is stable, so on
     * equal priority the API methods stay ahead of Cash, then ServiceCredits.
     */
    private fun getAllPaymentMethods(apiMethods: List<ApiPaymentMethod>): List<PaymentMethod> =
        apiMethods
            .mapNotNull { it.toPaymentMethod() }
            .plus(
                listOf(
                    PaymentMethod.Cash,
                    PaymentMethod.ServiceCredits,
                ),
            )
            .sortedBy { it.priority }

    override fun addStripePaymentMethod(stripePaymentMethodId: String): Single<EditPaymentMethodsResult> =
        iokiService
            .createPaymentMethodFromStripePaymentMethod(stripePaymentMethodId)
            .map {
                when (it) {
                    is Result.Success -> {
                        // The refresh happens only when this Single is subscribed and succeeds, so
                        // a caller that never subscribes triggers no reload of stream().
                        refresh()
                        EditPaymentMethodsResult.Success
                    }
                    is Result.Error.Api -> {
                        logApiError(it) { "Failed to add payment method" }
                        EditPaymentMethodsResult.UnknownError(it.userErrorMessage)
                    }
                    is Result.Error.Connectivity -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this, "Failed to add payment method", it.error)
                        }
                        EditPaymentMethodsResult.ConnectivityError
                    }
                    is Result.Error.Generic -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, "Failed to add payment method", it.error)
                        }
                        EditPaymentMethodsResult.UnknownError(null)
                    }
                }
            }

    override fun addPaypalPaymentMethod(
        braintreeNonce: String,
        paypalSecureElement: String,
    ): Single<EditPaymentMethodsResult> =
        iokiService
            .createPaymentMethodForPaypal(
                braintreeNonce = braintreeNonce,
                paypalSecureElement = paypalSecureElement,
            )
            .map {
                when (it) {
                    is Result.Success -> {
                        // Same reload as for the Stripe method, so subscribers of stream() pick up
                        // the new PayPal entry.
                        refresh()
                        EditPaymentMethodsResult.Success
                    }
                    is Result.Error.Api -> {
                        logApiError(it) { "Failed to add payment method" }
                        EditPaymentMethodsResult.UnknownError(it.userErrorMessage)
                    }
                    is Result.Error.Connectivity -> {
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this, "Failed to add payment method", it.error)
                        }
                        EditPaymentMethodsResult.ConnectivityError
                    }
                    is Result.Error.Generic -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this, "Failed to add payment method", it.error)
                        }
                        EditPaymentMethodsResult.UnknownError(null)
                    }
                }
            }

    override fun removePaymentMethod(paymentMethodId: String): Single<EditPaymentMethodsResult> =
        iokiService.detachPaymentMethod(
            paymentMethodId = paymentMethodId,
        ).map {
            when (it) {
                is Result.Success -> {
                    // Reloads stream() so the detached method drops out of the emitted list.
                    refresh()
                    EditPaymentMethodsResult.Success
                }
                is Result.Error.Api -> {
                    logApiError(it) { "Failed to remove payment method" }
                    EditPaymentMethodsResult.UnknownError(it.userErrorMessage)
                }
                is Result.Error.Connectivity -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(this, "Failed to remove payment method", it.error)
                    }
                    EditPaymentMethodsResult.ConnectivityError
                }
                is Result.Error.Generic -> {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.logError(this, "Failed to remove payment method", it.error)
                    }
                    EditPaymentMethodsResult.UnknownError(null)
                }
            }
        }

    /**
     * Each emission restarts the retrying fetch in every active stream() subscription and cancels
     * any fetch still running there.
     */
    override fun refresh() = refreshSubject.onNext(Unit)
}
