package com.dormeria.domain.payment.models

/**
 * Only Stripe supports the SEPA mandate request flow; Logpay does not.
 */
sealed class PaymentServiceProvider {
    /**
     * Indicates whether or not this payment service provider supports the sepa mandate request
     * flow.
     */
    abstract val supportsSepaMandateRequest: Boolean

    object Stripe : PaymentServiceProvider() {
        override val supportsSepaMandateRequest get() = true
    }

    object Logpay : PaymentServiceProvider() {
        override val supportsSepaMandateRequest get() = false
    }
}
