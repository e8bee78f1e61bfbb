/*
 * Contract for deleting a stored payment method by id and emitting an EditPaymentMethodsResult;
 * the nested module binds RepositoryRemovePaymentMethodAction.
 */
package com.dormeria.domain.payment.actions

import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface RemovePaymentMethodAction {

    operator fun invoke(paymentMethodId: String): Single<EditPaymentMethodsResult>

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: RepositoryRemovePaymentMethodAction
        ): RemovePaymentMethodAction
    }
}
