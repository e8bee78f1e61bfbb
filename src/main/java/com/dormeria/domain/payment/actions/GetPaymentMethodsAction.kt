package com.dormeria.domain.payment.actions

import dagger.Binds
import dagger.Module

import io.reactivex.Single

/**
 * An action that returns the currently configured payment methods of the logged in user.
 */
interface GetPaymentMethodsAction {

    /**
     * Emits one PaymentMethodsResult, where connectivity and unknown failures have their own
     * variants.
     */
    operator fun invoke(): Single<PaymentMethodsResult>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: RepositoryGetPaymentMethodsAction): GetPaymentMethodsAction
    }
}
