/*
 * The fields shared by every payment method backed by an external service provider.
 */
package com.dormeria.domain.payment.models

interface PspProvided {
    val id: String
    val paymentServiceProvider: PaymentServiceProvider
    val title: String
}
