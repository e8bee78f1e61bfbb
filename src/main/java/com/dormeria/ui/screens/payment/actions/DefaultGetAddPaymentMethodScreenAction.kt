/*
 * Chooses the screen for adding a payment method from the bootstrap's payment service provider and
 * the requested method type. Stripe maps straight to its card or SEPA creation screen. LogPay
 * first asks whether the user has a LogPay account and picks account setup or the method's LogPay
 * screen. No provider, or PayPal with Stripe, logs an error and yields Failure. Errors from the
 * bootstrap or the account check are logged and turned into Failure, so the returned Single emits
 * a result instead of an error.
 */
package com.dormeria.ui.screens.payment.actions

import com.dormeria.api.models.ApiProvider
import com.dormeria.feature.payment.logpay.actions.UserHasLogPayAccountAction
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import javax.inject.Inject

class DefaultGetAddPaymentMethodScreenAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    private val userHasLogPayAccountAction: UserHasLogPayAccountAction
) : GetAddPaymentMethodScreenAction {

    /**
     * For example, Sepa with STRIPE yields Success(Sepa.CreateWithStripe), while Paypal with
     * STRIPE yields Failure.
     */
    override fun invoke(type: GetAddPaymentMethodScreenAction.Type): Single<GetAddPaymentMethodScreenAction.Result> {
        return bootstrapRepository.getBootstrap()
            .flatMap {
                val paymentServiceProvider = it.provider.paymentServiceProvider
                // The when is the lambda's result, so it has to cover every Type; a new entry will
                // not compile until it gets a branch here.
                when (type) {
                    GetAddPaymentMethodScreenAction.Type.CreditCard -> {
                        when (paymentServiceProvider) {
                            ApiProvider.PaymentServiceProvider.STRIPE -> {
                                // The explicit type argument widens Success to Result, so every
                                // branch returns the same Single type for flatMap.
                                Single.just<GetAddPaymentMethodScreenAction.Result>(
                                    GetAddPaymentMethodScreenAction.Result.Success(
                                        Destination.Payment.CreditCards.CreateWithStripe
                                    )
                                )
                            }

                            ApiProvider.PaymentServiceProvider.LOGPAY -> {
                                getLogPayScreen(type)
                            }

                            // Without a provider there is no screen to open; this is reported as a
                            // Failure value, not as an error in the stream.
                            ApiProvider.PaymentServiceProvider.NONE -> {
                                if (Logger.isLoggable(Severity.ERROR)) {
                                    Logger.logError(this, "No possible destination for: $type", null)
                                }
                                Single.just<GetAddPaymentMethodScreenAction.Result>(
                                    GetAddPaymentMethodScreenAction.Result.Failure
                                )
                            }
                        }
                    }

                    GetAddPaymentMethodScreenAction.Type.Sepa -> {
                        when (paymentServiceProvider) {
                            ApiProvider.PaymentServiceProvider.STRIPE -> {
                                Single.just<GetAddPaymentMethodScreenAction.Result>(
                                    GetAddPaymentMethodScreenAction.Result.Success(
                                        Destination.Payment.Sepa.CreateWithStripe
                                    )
                                )
                            }

                            ApiProvider.PaymentServiceProvider.LOGPAY -> {
                                getLogPayScreen(type)
                            }

                            ApiProvider.PaymentServiceProvider.NONE -> {
                                if (Logger.isLoggable(Severity.ERROR)) {
                                    Logger.logError(this, "No possible destination for: $type", null)
                                }
                                Single.just<GetAddPaymentMethodScreenAction.Result>(
                                    GetAddPaymentMethodScreenAction.Result.Failure
                                )
                            }
                        }
                    }

                    GetAddPaymentMethodScreenAction.Type.Paypal -> {
                        when (paymentServiceProvider) {
                            ApiProvider.PaymentServiceProvider.LOGPAY -> {
                                getLogPayScreen(type)
                            }

                            // Stripe has no PayPal screen in this mapping, so it fails the same
                            // way as having no provider.
                            ApiProvider.PaymentServiceProvider.STRIPE,
                            ApiProvider.PaymentServiceProvider.NONE -> {
                                if (Logger.isLoggable(Severity.ERROR)) {
                                    Logger.logError(this, "No possible destination for: $type", null)
                                }
                                Single.just<GetAddPaymentMethodScreenAction.Result>(
                                    GetAddPaymentMethodScreenAction.Result.Failure
                                )
                            }
                        }
                    }
                }
            }
            .doOnError {
                // Runs before onErrorReturn, which replaces the error; placed after it, this log
                // would never see the failure.
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Failed to detect payment screen", it)
                }
            }
            .onErrorReturn { GetAddPaymentMethodScreenAction.Result.Failure }
    }

    /**
     * Picks between LogPay account setup and the method's LogPay screen. For example, CreditCard
     * without an account gives LogPayAccount(Redirection.CARD), and with an account gives
     * CreditCards.CreateWithLogPay().
     */
    private fun getLogPayScreen(
        type: GetAddPaymentMethodScreenAction.Type
    ): Single<GetAddPaymentMethodScreenAction.Result> = userHasLogPayAccountAction()
        .flatMap {
            when (it) {
                is UserHasLogPayAccountAction.Result.Success -> {
                    val destination = if (!it.hasLogPayAccount) {
                        type.toLogPayAccountDestination()
                    } else {
                        type.toLogPayDestination()
                    }
                    Single.just<GetAddPaymentMethodScreenAction.Result>(
                        GetAddPaymentMethodScreenAction.Result.Success(destination)
                    )
                }

                // A Failure result is passed on without a log here; errors thrown by the account
                // check still reach the outer doOnError because this runs inside its flatMap.
                UserHasLogPayAccountAction.Result.Failure -> {
                    Single.just<GetAddPaymentMethodScreenAction.Result>(
                        GetAddPaymentMethodScreenAction.Result.Failure
                    )
                }
            }
        }
}
