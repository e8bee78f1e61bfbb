/*
 * Models the ways a purchase can be paid, each subclass tied to one Type through the private
 * constructor. Cash and ServiceCredits are singletons without provider data. Card, SepaDebit and
 * Paypal also implement PspProvided and carry an id, a title and the service provider behind them.
 */
package com.dormeria.domain.payment.models

import java.time.LocalDate

sealed class PaymentMethod private constructor(val type: Type) {
    /**
     * The type of the payment method.
     */
    enum class Type {
        CASH,
        SERVICE_CREDITS,
        CARD,
        SEPA_DEBIT,
        PAYPAL
    }

    object Cash : PaymentMethod(Type.CASH)

    object ServiceCredits : PaymentMethod(Type.SERVICE_CREDITS)

    /**
     * @param expiration the expiration date of the card
     */
    data class Card(
        override val id: String,
        override val title: String,
        override val paymentServiceProvider: PaymentServiceProvider,
        val expiration: LocalDate
    ) : PaymentMethod(Type.CARD), PspProvided

    data class SepaDebit(
        override val id: String,
        override val title: String,
        override val paymentServiceProvider: PaymentServiceProvider,
        val mandateUrl: String?
    ) : PaymentMethod(Type.SEPA_DEBIT), PspProvided

    data class Paypal(override val id: String, override val title: String) :
        PaymentMethod(Type.PAYPAL), PspProvided {
        /**
         * The provider is declared in the body rather than the constructor, so every Paypal uses
         * Logpay, and the data class's equals and copy ignore it.
         */
        override val paymentServiceProvider = PaymentServiceProvider.Logpay
    }
}
