/*
 * Contract for remembering a preferred payment method, which accepts null, with a nested Dagger
 * module that binds RepositorySavePreferredPaymentMethodAction.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import dagger.Binds
import dagger.Module

interface SavePreferredPaymentMethodAction {
    operator fun invoke(paymentMethod: PaymentMethod?)

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: RepositorySavePreferredPaymentMethodAction
        ): SavePreferredPaymentMethodAction
    }
}
