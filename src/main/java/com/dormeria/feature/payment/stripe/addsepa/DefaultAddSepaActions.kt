/*
 * Adds a SEPA debit method through Stripe, turning every failure into a result value instead of an
 * Rx error. load merges the backend provider name with the user profile to prefill the form. The
 * save flow runs in order: prepareSepa fetches a setup intent from the backend and builds confirm
 * params from its client secret. confirmSepa hands those params to Stripe with a fragment.
 * saveSepa then reads Stripe's result from the returned requestCode and Intent, checks the intent
 * status and registers the payment method with the backend.
 */
package com.dormeria.feature.payment.stripe.addsepa

import android.content.Intent

import androidx.fragment.app.Fragment

import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.domain.payment.actions.AddStripePaymentMethodAction
import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.stripe.StripeAdapter
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfile
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.utils.extensions.mapNotNull
import com.stripe.android.exception.InvalidRequestException
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.StripeIntent

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

internal class DefaultAddSepaActions(
    private val addStripePaymentMethodAction: AddStripePaymentMethodAction,
    private val userProfileRepository: UserProfileRepository,
    private val bootstrapRepository: BootstrapRepository,
    private val iokiService: IokiService,
    private val stripeAdapter: StripeAdapter,
) : AddSepaActions {
    /**
     * combineLatest emits only after both sources have emitted, then again on each new profile
     * value. The bootstrap Single adds one provider name, and profile emissions are unwrapped from
     * it.value. An error from either source ends the stream with a single Failure.
     */
    override fun load(): Observable<LoadingResult> =
        Observables.combineLatest<String, UserProfile, LoadingResult>(
            bootstrapRepository.getBootstrap()
                .map { it.provider.name }
                .toObservable(),
            userProfileRepository.userProfile.mapNotNull { it.value },
        ) { company, profile ->
            LoadingResult.Success(
                name = profile.fullName,
                email = profile.emailAddress,
                company = company,
            )
        }
            .onErrorReturn { LoadingResult.Failure }

    override fun prepareSepa(
        name: String,
        email: String,
        iban: String
    ): Single<SepaPrepareResult> = iokiService.requestStripeSetupIntent()
        .map { result ->
            when (result) {
                is Result.Success -> {
                    // The client secret ties these params to the setup intent just created on the
                    // backend, so each prepare call needs a fresh request.
                    val params = createConfirmParams(
                        iban = iban,
                        name = name,
                        email = email,
                        clientSecret = result.data.clientSecret,
                    )

                    SepaPrepareResult.Success(params)
                }
                is Result.Error.Api -> if (result.intercepted) {
                    SepaPrepareResult.Error.Interrupted
                } else {
                    SepaPrepareResult.Error.Generic
                }
                is Result.Error.Generic, is Result.Error.Connectivity -> {
                    SepaPrepareResult.Error.Generic
                }
            }
        }
        .onErrorReturn { SepaPrepareResult.Error.Generic }

    /**
     * Returns nothing; Stripe's outcome comes back later through saveSepa, called with the
     * requestCode and Intent it delivers.
     */
    override suspend fun confirmSepa(
        fragment: Fragment,
        params: ConfirmSetupIntentParams
    ) {
        stripeAdapter.confirmSetupIntent(fragment, params)
    }

    /**
     * rxSingle bridges the suspend onSetupResult into a Single; the Unconfined dispatcher starts
     * it on the subscribing thread.
     */
    override fun saveSepa(requestCode: Int, data: Intent?): Single<SepaSaveResult> =
        rxSingle(Dispatchers.Unconfined) { stripeAdapter.onSetupResult(requestCode, data) }
            .flatMap { intentResult ->
                when {
                    // Any status other than Succeeded ends the flow with Generic, and the backend
                    // is never called.
                    intentResult.intentStatus != StripeIntent.Status.Succeeded -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(
                                this,
                                "Unexpected Stripe intent status: ${intentResult.intentStatus}",
                                null,
                            )
                        }
                        Single.just(SepaSaveResult.Error.Generic)
                    }

                    else -> {
                        val paymentMethodId = intentResult.paymentMethodId

                        // A succeeded intent with no payment method id cannot be registered, so it
                        // is logged and treated as Generic.
                        if (paymentMethodId == null) {
                            if (Logger.isLoggable(Severity.ERROR)) {
                                Logger.logError(this, "paymentMethodId is null", null)
                            }
                            Single.just(SepaSaveResult.Error.Generic)
                        } else {
                            // The backend action registers the method, and both its error kinds
                            // collapse to Generic.
                            addStripePaymentMethodAction(paymentMethodId)
                                .map { result ->
                                    when (result) {
                                        EditPaymentMethodsResult.Success -> SepaSaveResult.Success
                                        is EditPaymentMethodsResult.UnknownError ->
                                            SepaSaveResult.Error.Generic
                                        EditPaymentMethodsResult.ConnectivityError ->
                                            SepaSaveResult.Error.Generic
                                    }
                                }
                        }
                    }
                }
            }
            .onErrorReturn { error ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    // This handler also catches errors thrown by onSetupResult and by the backend
                    // action, not only by the status checks above.
                    Logger.logError(this, "saveSepa() failed", error)
                }

                // Only Stripe request errors carry field-specific codes. For example, code
                // "invalid_bank_account_iban" gives Iban, while a null stripeError or an unknown
                // code gives Generic.
                when (error) {
                    is InvalidRequestException -> when (error.stripeError?.code) {
                        "email_invalid" -> SepaSaveResult.Error.Email
                        "invalid_owner_name" -> SepaSaveResult.Error.Name
                        "invalid_bank_account_iban" -> SepaSaveResult.Error.Iban
                        else -> SepaSaveResult.Error.Generic
                    }
                    else -> SepaSaveResult.Error.Generic
                }
            }
}
