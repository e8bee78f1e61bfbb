/*
 * Converts domain payment methods into the API model. Cash and service credits carry no id and a
 * fixed English title. Card, SEPA debit and PayPal keep their own id and title, and they take
 * their API type from their payment service provider. Only SEPA debit fills in a mandate URL, and
 * expiration is null in every branch.
 */
package com.dormeria.domain.payment.actions.util

import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PaymentServiceProvider

/**
 * The when has no else branch, so a new PaymentMethod subtype fails to compile here until it is
 * mapped.
 */
internal fun PaymentMethod.toApiPaymentMethod() = when (this) {
    // Cash and ServiceCredits are matched by equality rather than by type check.
    PaymentMethod.Cash ->
        ApiPaymentMethod(
            paymentMethodType = ApiPaymentMethodType.CASH,
            id = null,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.CASH,
                title = "Cash",
                expiration = null,
                mandateUrl = null
            )
        )

    PaymentMethod.ServiceCredits ->
        ApiPaymentMethod(
            paymentMethodType = ApiPaymentMethodType.SERVICE_CREDITS,
            id = null,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.SERVICE_CREDITS,
                title = "Service Credits",
                expiration = null,
                mandateUrl = null
            )
        )

    is PaymentMethod.Card ->
        ApiPaymentMethod(
            paymentMethodType = paymentServiceProvider.toApiPaymentMethodType(),
            id = id,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.CREDIT_CARD,
                title = title,
                expiration = null,
                mandateUrl = null
            )
        )

    is PaymentMethod.SepaDebit ->
        ApiPaymentMethod(
            paymentMethodType = paymentServiceProvider.toApiPaymentMethodType(),
            id = id,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.SEPA_DEBIT,
                title = title,
                expiration = null,
                mandateUrl = mandateUrl
            )
        )

    is PaymentMethod.Paypal ->
        ApiPaymentMethod(
            paymentMethodType = paymentServiceProvider.toApiPaymentMethodType(),
            id = id,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.PAYPAL,
                title = title,
                expiration = null,
                mandateUrl = null
            )
        )
}

/**
 * The provider sets paymentMethodType, not the kind of method. A card through Stripe maps to
 * STRIPE, and one through Logpay maps to LOGPAY.
 */
private fun PaymentServiceProvider.toApiPaymentMethodType(): ApiPaymentMethodType = when (this) {
    PaymentServiceProvider.Stripe -> ApiPaymentMethodType.STRIPE
    PaymentServiceProvider.Logpay -> ApiPaymentMethodType.LOGPAY
}
