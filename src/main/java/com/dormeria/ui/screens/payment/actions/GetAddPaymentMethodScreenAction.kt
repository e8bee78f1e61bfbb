/*
 * Contract for resolving the add-payment-method screen: a payment method type goes in, and a
 * Single of Success with a destination, or Failure, comes out. The two extensions map a type
 * either to LogPay account setup, with a matching redirection, or to that method's creation
 * screen.
 */
package com.dormeria.ui.screens.payment.actions

import com.dormeria.lib.navigator.destination.Destination
import io.reactivex.Single

interface GetAddPaymentMethodScreenAction {

    operator fun invoke(type: Type): Single<Result>

    enum class Type {
        CreditCard,
        Sepa,
        Paypal
    }

    sealed class Result {
        data class Success(val destination: Destination) : Result()

        object Failure : Result()
    }
}

internal fun GetAddPaymentMethodScreenAction.Type.toLogPayAccountDestination(): Destination {
    val type = when (this@toLogPayAccountDestination) {
        GetAddPaymentMethodScreenAction.Type.CreditCard -> Destination.Payment.LogPayAccount.Redirection.CARD
        GetAddPaymentMethodScreenAction.Type.Sepa -> Destination.Payment.LogPayAccount.Redirection.SEPA_DEBIT
        GetAddPaymentMethodScreenAction.Type.Paypal -> Destination.Payment.LogPayAccount.Redirection.PAYPAL
    }

    return Destination.Payment.LogPayAccount(type)
}

internal fun GetAddPaymentMethodScreenAction.Type.toLogPayDestination(): Destination {
    return when (this@toLogPayDestination) {
        GetAddPaymentMethodScreenAction.Type.CreditCard -> Destination.Payment.CreditCards.CreateWithLogPay()
        GetAddPaymentMethodScreenAction.Type.Sepa -> Destination.Payment.Sepa.CreateWithLogPay()
        // PayPal with an existing LogPay account leads to a Braintree creation screen rather than
        // a LogPay one.
        GetAddPaymentMethodScreenAction.Type.Paypal -> Destination.Payment.Paypal.CreateWithBraintree
    }
}
