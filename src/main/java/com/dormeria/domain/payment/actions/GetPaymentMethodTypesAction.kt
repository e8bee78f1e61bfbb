/*
 * Contract for the set of payment method types offered for a purchase type, delivered as an RxJava
 * Single; the Dagger module binds it to DefaultGetPaymentMethodTypesAction.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PurchaseType
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface GetPaymentMethodTypesAction {

    operator fun invoke(
        purchaseType: PurchaseType,
    ): Single<Set<PaymentMethod.Type>>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(
            impl: DefaultGetPaymentMethodTypesAction
        ): GetPaymentMethodTypesAction
    }
}
