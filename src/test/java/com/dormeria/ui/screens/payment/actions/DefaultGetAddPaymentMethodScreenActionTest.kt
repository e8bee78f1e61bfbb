/*
 * Checks which screen the add-payment-method action picks for each payment type under each payment
 * service provider. action builds a bootstrap with fixed features and the given provider, plus a
 * LogPay account check that answers with hasLogPayAccount. screen runs the action and blocks for
 * the result of its Single.
 */
package com.dormeria.ui.screens.payment.actions

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiProvider
import com.dormeria.api.models.ApiProvider.PaymentServiceProvider
import com.dormeria.feature.payment.logpay.actions.UserHasLogPayAccountAction
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction.Result
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction.Type
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

@Suppress("DEPRECATION")
class DefaultGetAddPaymentMethodScreenActionTest {

    private fun action(psp: PaymentServiceProvider, hasLogPayAccount: Boolean = false): GetAddPaymentMethodScreenAction {
        // The features are given by position and are the same for every case here, so only the
        // provider and the account flag change the outcome.
        val features = ApiProvider.Features(
            true, true, false, true, true, false, false, false, null, null, false, true, true, false
        )
        val provider = ApiProvider("Dormeria", psp, emptySet(), emptySet(), emptySet(), emptySet(), null, null, null, null, features, null)
        val client = ApiClientInfo("https://app", "https://tos", "https://privacy", "https://imprint", null, null, null, null, null, 46.9, 7.4, 13f)
        val bootstrap = object : BootstrapRepository {
            override fun getBootstrap() = Single.just(ApiBootstrap(provider, emptyList(), client, emptyList()))
        }
        val account = object : UserHasLogPayAccountAction {
            override fun invoke() = Single.just<UserHasLogPayAccountAction.Result>(UserHasLogPayAccountAction.Result.Success(hasLogPayAccount))
        }
        return DefaultGetAddPaymentMethodScreenAction(bootstrap, account)
    }

    private fun GetAddPaymentMethodScreenAction.screen(type: Type) = invoke(type).blockingGet()

    @Test
    fun `the provider decides which methods can be added and where`() {
        val stripe = action(PaymentServiceProvider.STRIPE)
        // Under Stripe, credit cards and SEPA each lead to Stripe's own creation screen, while
        // PayPal has no screen and yields Failure.
        assertEquals(Result.Success(Destination.Payment.CreditCards.CreateWithStripe), stripe.screen(Type.CreditCard))
        assertEquals(Result.Success(Destination.Payment.Sepa.CreateWithStripe), stripe.screen(Type.Sepa))
        assertEquals(Result.Failure, stripe.screen(Type.Paypal))

        // LogPay asks for the billing account first, then opens its own page.
        val redirection = Destination.Payment.LogPayAccount.Redirection.PAYPAL
        // hasLogPayAccount defaults to false, so PayPal leads to the account screen carrying
        // PAYPAL as the redirection. With an account, SEPA goes straight to LogPay's SEPA
        // creation.
        assertEquals(Result.Success(Destination.Payment.LogPayAccount(redirection)), action(PaymentServiceProvider.LOGPAY).screen(Type.Paypal))
        assertEquals(
            Result.Success(Destination.Payment.Sepa.CreateWithLogPay()),
            action(PaymentServiceProvider.LOGPAY, hasLogPayAccount = true).screen(Type.Sepa)
        )
        // With no payment service provider, even a credit card yields Failure.
        assertEquals(Result.Failure, action(PaymentServiceProvider.NONE).screen(Type.CreditCard))
    }
}
