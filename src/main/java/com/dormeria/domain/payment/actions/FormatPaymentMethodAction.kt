/*
 * Contract for turning a payment method into display text; the Dagger module provides the
 * DefaultFormatPaymentMethodAction object itself, so every injection receives that same instance.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import dagger.Module
import dagger.Provides

interface FormatPaymentMethodAction {

    operator fun invoke(
        paymentMethod: PaymentMethod
    ): TextRef

    @Suppress("UnusedPrivateMember")
    @Module
    class Binder {

        @Provides
        @JvmName("provide\$payment_release")
        internal fun provide(): FormatPaymentMethodAction {
            return DefaultFormatPaymentMethodAction
        }
    }
}
