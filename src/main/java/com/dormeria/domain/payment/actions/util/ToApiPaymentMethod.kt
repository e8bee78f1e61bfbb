package com.dormeria.domain.payment.actions.util

import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PaymentServiceProvider

internal fun PaymentMethod.toApiPaymentMethod() = when (this) {
    // Cash and service credits carry no id and no provider. Their names are fixed English text
    // rather than a title.
    PaymentMethod.Cash ->
        ApiPaymentMethod(
            type = ApiPaymentMethodType.CASH,
            id = null,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.CASH,
                userVisibleName = "Cash",
                mandateRestorationApiEndpoint = null,
                mandateUrl = null
            )
        )

    PaymentMethod.ServiceCredits ->
        ApiPaymentMethod(
            type = ApiPaymentMethodType.SERVICE_CREDITS,
            id = null,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.SERVICE_CREDITS,
                userVisibleName = "Service Credits",
                mandateRestorationApiEndpoint = null,
                mandateUrl = null
            )
        )

    is PaymentMethod.Card ->
        ApiPaymentMethod(
            type = paymentServiceProvider.toApiPaymentMethodType(),
            id = id,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.CREDIT_CARD,
                userVisibleName = title,
                mandateRestorationApiEndpoint = null,
                mandateUrl = null
            )
        )

    is PaymentMethod.SepaDebit ->
        ApiPaymentMethod(
            type = paymentServiceProvider.toApiPaymentMethodType(),
            id = id,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.SEPA_DEBIT,
                userVisibleName = title,
                mandateRestorationApiEndpoint = null,
                mandateUrl = mandateUrl
            )
        )

    is PaymentMethod.Paypal ->
        ApiPaymentMethod(
            type = paymentServiceProvider.toApiPaymentMethodType(),
            id = id,
            summary = ApiPaymentMethod.Summary(
                kind = ApiPaymentMethod.Summary.Kind.PAYPAL,
                userVisibleName = title,
                mandateRestorationApiEndpoint = null,
                mandateUrl = null
            )
        )
}

/**
 * For card, SEPA debit and PayPal, the type comes from the provider, while the method itself is
 * given by the summary kind.
 */
private fun PaymentServiceProvider.toApiPaymentMethodType(): ApiPaymentMethodType = when (this) {
    PaymentServiceProvider.Stripe -> ApiPaymentMethodType.STRIPE
    PaymentServiceProvider.Logpay -> ApiPaymentMethodType.LOGPAY
}
