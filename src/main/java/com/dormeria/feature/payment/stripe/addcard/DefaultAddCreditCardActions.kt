/*
 * Adds a Stripe card in two steps that must run in order. createCreditCard asks the backend for a
 * setup intent and returns the Stripe confirmation as a lambda that the caller runs later with a
 * Fragment. The caller then passes the request code and Intent it gets back to saveCreditCard.
 * saveCreditCard reads the Stripe setup result and registers the resulting payment method with the
 * backend. Failures in either step become Error results holding user-facing text, or null when no
 * text is set.
 */
package com.dormeria.feature.payment.stripe.addcard

import android.content.Intent

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.userErrorMessage
import com.dormeria.domain.payment.actions.AddStripePaymentMethodAction
import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.feature.payment.stripe.R as CommonAddCreditCardR
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.stripe.SetupResult
import com.dormeria.lib.stripe.StripeAdapter
import com.dormeria.textref.TextRef
import com.stripe.android.model.CardParams
import com.stripe.android.model.StripeIntent

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

internal class DefaultAddCreditCardActions(
    private val addStripePaymentMethodAction: AddStripePaymentMethodAction,
    private val iokiService: IokiService,
    private val stripeAdapter: StripeAdapter
) : AddCreditCardActions {

    override fun createCreditCard(cardParams: CardParams): Single<CreditCardCreationResult> {
        return iokiService.requestStripeSetupIntent()
            .map { result ->
                when (result) {
                    is Result.Success -> {
                        val confirmParams = createConfirmParams(cardParams, result.data.clientSecret)

                        // Nothing is sent to Stripe yet. The lambda captures confirmParams, so
                        // running it later reuses this intent's client secret instead of asking
                        // the backend again.
                        CreditCardCreationResult.Success { fragment -> stripeAdapter.confirmSetupIntent(fragment, confirmParams) }
                    }
                    is Result.Error.Api -> {
                        // The check skips building the interpolated message when WARN logging is
                        // off.
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(
                                this@DefaultAddCreditCardActions,
                                "error when creating credit card. HTTP ${result.httpStatusCode}",
                                null
                            )
                        }
                        CreditCardCreationResult.Error(
                            if (result.intercepted) {
                                null
                            } else {
                                result.userErrorMessage
                                    ?: TextRef.stringRes(CommonAddCreditCardR.string.common_error_generic)
                            }
                        )
                    }
                    is Result.Error.Connectivity -> {
                        // A connectivity failure is logged only as a warning and shown as the
                        // no-connection text.
                        logWarn(result.error)
                        CreditCardCreationResult.Error(TextRef.stringRes(CommonAddCreditCardR.string.common_no_connection))
                    }
                    is Result.Error.Generic -> {
                        // An unexpected failure is logged as an error and mapped to generic text.
                        logError(result.error)
                        CreditCardCreationResult.Error(TextRef.stringRes(CommonAddCreditCardR.string.common_error_generic))
                    }
                }
            }
    }

    override fun saveCreditCard(requestCode: Int, data: Intent?): Single<CreditCardSaveResult> {
        // Dispatchers.Unconfined starts the suspend call on the subscribing thread, without
        // switching threads first.
        return rxSingle(Dispatchers.Unconfined) {
            stripeAdapter.onSetupResult(requestCode, data)
        }
            .flatMap { stripeSetupResult: SetupResult ->
                if (stripeSetupResult.intentStatus == StripeIntent.Status.Succeeded) {
                    // An intent that succeeded but has no payment method id is also treated as a
                    // confirmation failure.
                    val paymentMethodId = stripeSetupResult.paymentMethodId
                        ?: return@flatMap Single.just(CreditCardSaveResult.StripeConfirmationFailure)

                    // Stripe has confirmed the card, so its payment method id is registered with
                    // the backend. Each EditPaymentMethodsResult then maps to a save result.
                    addStripePaymentMethodAction(paymentMethodId)
                        .map { result ->
                            when (result) {
                                EditPaymentMethodsResult.Success -> CreditCardSaveResult.Success
                                is EditPaymentMethodsResult.UnknownError -> {
                                    // The error message from the action is used when present,
                                    // otherwise the generic error text.
                                    CreditCardSaveResult.Error(
                                        result.message
                                            ?: TextRef.stringRes(CommonAddCreditCardR.string.common_error_generic)
                                    )
                                }
                                EditPaymentMethodsResult.ConnectivityError -> {
                                    CreditCardSaveResult.Error(TextRef.stringRes(CommonAddCreditCardR.string.common_no_connection))
                                }
                            }
                        }
                } else {
                    Single.just(CreditCardSaveResult.StripeConfirmationFailure)
                }
            }
    }
}
