/*
 * Contract for choosing the preferred payment method from a collection, possibly null; the Dagger
 * module binds it to RepositoryFindPreferredPaymentMethodAction.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import dagger.Binds
import dagger.Module

interface FindPreferredPaymentMethodAction {

    operator fun invoke(
        paymentMethods: Collection<PaymentMethod>,
    ): PaymentMethod?

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(
            impl: RepositoryFindPreferredPaymentMethodAction,
        ): FindPreferredPaymentMethodAction
    }
}
