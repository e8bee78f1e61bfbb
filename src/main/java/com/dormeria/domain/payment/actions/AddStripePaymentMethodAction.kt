/*
 * Declares adding a Stripe payment method by its Stripe payment method id, emitting an
 * EditPaymentMethodsResult; the Dagger module binds RepositoryAddStripePaymentMethodAction to it.
 */
package com.dormeria.domain.payment.actions

import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface AddStripePaymentMethodAction {
    operator fun invoke(stripePaymentMethodId: String): Single<EditPaymentMethodsResult>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: RepositoryAddStripePaymentMethodAction): AddStripePaymentMethodAction
    }
}
