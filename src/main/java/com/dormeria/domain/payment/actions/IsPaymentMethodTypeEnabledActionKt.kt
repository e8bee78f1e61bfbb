/*
 * Decides whether a domain payment method type is enabled by reading the bootstrap's provider
 * configuration. Each supported type first needs its API type in the provider's full list of
 * payment method types. Card, SEPA debit and PayPal also need the provider's configured payment
 * service provider, LogPay or Stripe, to list the matching sub-type. The private helpers share one
 * rule: each returns false unless the provider uses that service provider.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiLogPayType
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiProvider
import com.dormeria.api.models.ApiStripeType
import com.dormeria.api.models.allPaymentMethodTypes
import com.dormeria.domain.payment.models.PaymentMethod

/**
 * Any type without a branch, including ones added later, throws IllegalStateException through
 * error().
 */
internal fun ApiBootstrap.isPaymentMethodTypeEnabled(type: PaymentMethod.Type): Boolean = when (type) {
    PaymentMethod.Type.CASH -> provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.CASH)
    // Service credits need both the listed API type and the provider's feature flag.
    PaymentMethod.Type.SERVICE_CREDITS -> provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.SERVICE_CREDITS) &&
        provider.features.serviceCreditsEnabled
    // Example: with provider LOGPAY and CARD in logPayTypes, the result is still false if
    // PSP_PROVIDED is missing from allPaymentMethodTypes.
    PaymentMethod.Type.CARD -> provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.PSP_PROVIDED) &&
        provider.isPspTypesEnabled(ApiLogPayType.CARD, ApiStripeType.CARD)
    PaymentMethod.Type.SEPA_DEBIT -> provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.PSP_PROVIDED) &&
        provider.isPspTypesEnabled(ApiLogPayType.SEPA_DEBIT, ApiStripeType.SEPA_DEBIT)
    // PayPal is checked only through LogPay, so a Stripe provider never enables it.
    PaymentMethod.Type.PAYPAL -> provider.allPaymentMethodTypes.contains(ApiPaymentMethodType.PSP_PROVIDED) &&
        provider.isLogPayTypeEnabled(ApiLogPayType.PAYPAL)
    else -> error("Unsupported payment method type: $type")
}

/**
 * A null argument skips that service provider. Because a provider has one configured service
 * provider, at most one of the two checks can be true.
 */
private fun ApiProvider.isPspTypesEnabled(
    logPayType: ApiLogPayType? = null,
    stripeType: ApiStripeType? = null,
): Boolean {
    val isLogPayTypeEnabled = logPayType != null && isLogPayTypeEnabled(logPayType)
    val isStripeTypeEnabled = stripeType != null && isStripeTypeEnabled(stripeType)
    return isLogPayTypeEnabled || isStripeTypeEnabled
}

private fun ApiProvider.isLogPayTypeEnabled(logPayType: ApiLogPayType): Boolean {
    if (paymentServiceProvider != ApiProvider.PaymentServiceProvider.LOGPAY) return false
    // A null type set counts as empty and yields false.
    return (logPayTypes ?: emptySet()).contains(logPayType)
}

private fun ApiProvider.isStripeTypeEnabled(stripeType: ApiStripeType): Boolean {
    if (paymentServiceProvider != ApiProvider.PaymentServiceProvider.STRIPE) return false
    return (stripeTypes ?: emptySet()).contains(stripeType)
}
