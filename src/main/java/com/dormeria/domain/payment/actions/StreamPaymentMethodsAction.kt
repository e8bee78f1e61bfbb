/*
 * Declares the call that emits the payment-method list as a stream of Loadable states, plus a
 * Dagger module binding it to RepositoryStreamPaymentMethodsAction.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.ui.utils.Loadable
import dagger.Binds
import dagger.Module
import io.reactivex.Observable

interface StreamPaymentMethodsAction {
    operator fun invoke(): Observable<Loadable<List<PaymentMethod>>>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: RepositoryStreamPaymentMethodsAction): StreamPaymentMethodsAction
    }
}
