/*
 * Ranks payment methods for preselection, from 0 for cards up to 4 for service credits.
 * DefaultPreferredPaymentMethodRepository.find picks the minimum.
 */
package com.dormeria.domain.payment.actions.util

import com.dormeria.domain.payment.models.PaymentMethod

// Lower values are preferred.
val PaymentMethod.priority: Int
    get() = when (this) {
        is PaymentMethod.Card -> 0
        is PaymentMethod.SepaDebit -> 1
        is PaymentMethod.Paypal -> 2
        PaymentMethod.Cash -> 3
        PaymentMethod.ServiceCredits -> 4
    }
