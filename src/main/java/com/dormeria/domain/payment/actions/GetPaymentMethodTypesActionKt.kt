/*
 * Maps provider configuration to domain payment method types in two steps: a purchase type selects
 * which API payment method types the provider allows, then each API type expands to the domain
 * types a user could pay with.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiProvider
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PurchaseType

internal fun ApiProvider.getApiTypes(purchaseType: PurchaseType): Set<ApiPaymentMethodType> {
    return when (purchaseType) {
        PurchaseType.RIDE -> ridePaymentMethodTypes
        PurchaseType.TIP -> tipPaymentMethodTypes
        PurchaseType.SERVICE_CREDITS -> serviceCreditPaymentMethodTypes
        PurchaseType.PERSONAL_DISCOUNT -> personalDiscountPaymentMethodTypes
        // Failed payments read no provider field and always allow only PSP-provided methods.
        PurchaseType.FAILED_PAYMENTS -> setOf(ApiPaymentMethodType.PSP_PROVIDED)
    }
}

/**
 * Example: STRIPE yields CARD, SEPA_DEBIT and PAYPAL as candidates; isPaymentMethodTypeEnabled
 * decides which of them are actually enabled.
 */
internal fun ApiPaymentMethodType.getPaymentMethodTypes(): List<PaymentMethod.Type> = when (this) {
    ApiPaymentMethodType.CASH -> listOf(PaymentMethod.Type.CASH)
    ApiPaymentMethodType.PSP_PROVIDED,
    ApiPaymentMethodType.LOGPAY,
    ApiPaymentMethodType.STRIPE,
    ->
        listOf(
            PaymentMethod.Type.CARD,
            PaymentMethod.Type.SEPA_DEBIT,
            PaymentMethod.Type.PAYPAL,
        )
    ApiPaymentMethodType.SERVICE_CREDITS,
    -> listOf(PaymentMethod.Type.SERVICE_CREDITS)

    // These produce an empty list, so they add no selectable type. With no else branch, a new enum
    // constant will not compile until it gets a branch here.
    ApiPaymentMethodType.PUBLIC_TRANSPORT_TICKET,
    ApiPaymentMethodType.UNSUPPORTED,
    -> emptyList()
}
