/*
 * Builds the entries of the payment menu by loading the bootstrap first and then resolving six
 * independent entry lookups in parallel with Singles.zip. Each lookup yields an Optional that is
 * Present only when its entry should appear. Several lookups depend on the bootstrap's provider
 * settings. Lookups that call the API for passes or credit balance log their own errors and fall
 * back to hiding or emptying the entry. Any error that still propagates, from the bootstrap or
 * from another lookup, is turned into a Failure by onErrorReturn.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.R
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiProvider
import com.dormeria.api.service.ApiErrorException
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result as ApiResult
import com.dormeria.api.service.logApiError
import com.dormeria.domain.payment.actions.IsPaymentMethodTypeEnabledAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.lib.user.actions.GetUserProfileAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction.CardsItem
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction.CreditItem
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction.LogPayAccountItem
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction.PassesItem
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction.PaypalItem
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction.SepaItem
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.Present
import se.gustavkarlsson.koptional.toOptional

internal class DefaultGetPaymentMenuItemsAction @Inject constructor(
    private val iokiService: IokiService,
    private val bootstrapRepository: BootstrapRepository,
    private val isPaymentMethodTypeEnabledAction: IsPaymentMethodTypeEnabledAction,
    private val personalDiscountsProvider: PersonalDiscountsProvider,
    private val getUserProfileAction: GetUserProfileAction
) : GetPaymentMenuItemsAction {

    /**
     * The bootstrap must resolve before the zip because the passes, credit and LogPay lookups read
     * its provider data. The zip emits only after all six sources succeed, and an error in any one
     * of them fails the whole result. The cast widens Success to Result so that onErrorReturn can
     * emit a Failure of the same type.
     */
    override fun invoke(): Single<GetPaymentMenuItemsAction.Result> =
        bootstrapRepository.getBootstrap()
            .flatMap { bootstrap ->
                Singles.zip(
                    getSepa(),
                    getCards(),
                    getPasses(bootstrap),
                    getCredit(bootstrap),
                    getPaypal(),
                    getLogPayAccountItem(bootstrap.provider)
                ) { (sepaItem), (cardItem), (passesItem), (creditItem), (paypalItem), (accountItem) ->
                    GetPaymentMenuItemsAction.Result.Success(
                        sepaItem,
                        cardItem,
                        passesItem,
                        creditItem,
                        paypalItem,
                        accountItem
                    ) as GetPaymentMenuItemsAction.Result
                }
            }
            .onErrorReturn { throwable ->
                logWarn(throwable)
                // An ApiErrorException supplies its own user-facing text, and every other
                // throwable falls back to the generic error string.
                val message = when (throwable) {
                    is ApiErrorException -> throwable.userFacingMessage
                    else -> TextRef.stringRes(R.string.common_error_generic)
                }
                GetPaymentMenuItemsAction.Result.Failure(message)
            }

    private fun getSepa(): Single<Optional<SepaItem>> {
        // The entry depends only on the enabled check, so an error from that check fails the whole
        // menu rather than just hiding this entry.
        return isPaymentMethodTypeEnabledAction.invoke(PaymentMethod.Type.SEPA_DEBIT)
            .map { isEnabled ->
                if (isEnabled) Present(SepaItem) else Absent
            }
    }

    private fun getCards(): Single<Optional<CardsItem>> {
        return isPaymentMethodTypeEnabledAction.invoke(PaymentMethod.Type.CARD)
            .map { isEnabled ->
                if (isEnabled) Present(CardsItem) else Absent
            }
    }

    private fun getPaypal(): Single<Optional<PaypalItem>> {
        return isPaymentMethodTypeEnabledAction.invoke(PaymentMethod.Type.PAYPAL)
            .map { isEnabled ->
                if (isEnabled) Present(PaypalItem) else Absent
            }
    }

    private fun getPasses(bootstrap: ApiBootstrap): Single<Optional<PassesItem>> {
        // When the provider has personal discounts switched off, the item is hidden without making
        // any API call.
        if (bootstrap.provider.features.personalDiscountsEnabled.not()) {
            return Single.just(Absent)
        }
        // The discount text is requested only after the server has reported at least one available
        // discount type.
        return getPersonalDiscountAvailable().flatMap { isAvailable ->
            if (isAvailable.not()) {
                Single.just(Absent)
            } else {
                createPassesItem().map { it.toOptional() }
            }
        }
    }

    private fun getPersonalDiscountAvailable(): Single<Boolean> {
        // An empty list of discount types counts as unavailable. Every error variant is logged and
        // mapped to false, which hides the passes entry instead of failing the menu.
        return iokiService.getAvailablePersonalDiscountTypes().map { result ->
            when (result) {
                is ApiResult.Success -> result.data.isNotEmpty()
                is ApiResult.Error.Api -> {
                    logApiError(result) { "error on loading PersonalDiscountTypes" }
                    false
                }
                is ApiResult.Error.Connectivity -> {
                    logWarn(result.error)
                    false
                }
                is ApiResult.Error.Generic -> {
                    logError(result.error)
                    false
                }
            }
        }
    }

    private fun createPassesItem(): Single<PassesItem> {
        // The Optional's value is passed on as is, so the item may carry no text when the provider
        // has none.
        return personalDiscountsProvider.purchasedOrReferralDiscountText
            .map { discountText -> PassesItem(discountText.value) }
    }

    private fun getCredit(bootstrap: ApiBootstrap): Single<Optional<CreditItem>> {
        // The credit balance is fetched only when service credits are enabled, and a disabled type
        // short-circuits to Absent.
        return isPaymentMethodTypeEnabledAction.invoke(PaymentMethod.Type.SERVICE_CREDITS).flatMap { isEnabled ->
            if (isEnabled.not()) {
                Single.just(Absent)
            } else {
                createCreditItem(bootstrap).map { it.toOptional() }
            }
        }
    }

    private fun createCreditItem(bootstrap: ApiBootstrap): Single<CreditItem> {
        // This is true only when creditOptions is non-null and its package list has at least one
        // element. It is read straight from the bootstrap without a network call.
        val hasPackages = bootstrap.provider.creditOptions?.packages.isNullOrEmpty().not()
        // The balance value is null when there is no positive balance or the packages request
        // failed.
        return getCreditBalance().map { balance ->
            CreditItem(balance.value, hasPackages)
        }
    }

    // Sums the balances of all purchased credit packages that still have a positive balance
    private fun getCreditBalance(): Single<Optional<Money>> {
        // For example, packages with amounts 500, 0 and 250 in one currency give 750, because the
        // zero package is dropped. If every package is at or below zero, reduceOrNull gives null
        // and the result is Absent.
        return iokiService.getServiceCreditPackages().map { result ->
            when (result) {
                is ApiResult.Success -> result.data
                    .filter { it.balance.amount > 0 }
                    .map { Money(it.balance.amount, it.balance.currency) }
                    .reduceOrNull(Money::plus)
                    .toOptional()
                is ApiResult.Error.Api -> {
                    logApiError(result) { "error on loading credit packages" }
                    Absent
                }
                is ApiResult.Error.Connectivity -> {
                    logWarn(result.error)
                    Absent
                }
                is ApiResult.Error.Generic -> {
                    logError(result.error)
                    Absent
                }
            }
        }
    }

    private fun getLogPayAccountItem(provider: ApiProvider): Single<Optional<LogPayAccountItem>> {
        // The entry needs all three conditions: the user profile flags a LogPay account, the
        // provider's payment service provider is LOGPAY, and logPayTypes is non-null and
        // non-empty.
        return getUserProfileAction()
            .map {
                val result = when (it) {
                    is GetUserProfileAction.Result.Success -> {
                        val hasLogPayAccount = it.userProfile.hasLogPayAccount
                        hasLogPayAccount && provider.paymentServiceProvider == ApiProvider.PaymentServiceProvider.LOGPAY && !provider.logPayTypes.isNullOrEmpty()
                    }
                    // A failed or interrupted profile load hides the entry instead of failing the
                    // menu.
                    GetUserProfileAction.Result.Error -> false
                    GetUserProfileAction.Result.Interrupted -> false
                }
                if (result) Present(LogPayAccountItem) else Absent
            }
    }
}
