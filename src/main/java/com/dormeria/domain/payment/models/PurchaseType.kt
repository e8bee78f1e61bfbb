/*
 * Lists the kinds of purchase a payment can be for, including tips, rides and settling failed
 * payments.
 */
package com.dormeria.domain.payment.models

enum class PurchaseType {
    FAILED_PAYMENTS,
    RIDE,
    TIP,
    SERVICE_CREDITS,
    PERSONAL_DISCOUNT
}
