/*
 * Declares adding a PayPal payment method from a Braintree nonce and secure element, emitting an
 * EditPaymentMethodsResult; the Dagger module binds RepositoryAddPaypalPaymentMethodAction to it.
 */
package com.dormeria.domain.payment.actions

import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface AddPaypalPaymentMethodAction {
    operator fun invoke(
        braintreeNonce: String,
        paypalSecureElement: String,
    ): Single<EditPaymentMethodsResult>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: RepositoryAddPaypalPaymentMethodAction): AddPaypalPaymentMethodAction
    }
}
