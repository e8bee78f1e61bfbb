/*
 * Contract for buying a package of service credits, emitting the purchased package, with a nested
 * Dagger module that binds DefaultPurchaseServiceCreditsAction.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiPurchasedCreditPackage
import com.dormeria.domain.payment.models.PaymentMethod
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface PurchaseServiceCreditsAction {

    /**
     * Cost and value are passed as separate Ints, and a payment method is required.
     */
    operator fun invoke(
        hostFragment: Fragment,
        cost: Int,
        value: Int,
        paymentMethod: PaymentMethod
    ): Single<PurchaseResult<ApiPurchasedCreditPackage>>

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: DefaultPurchaseServiceCreditsAction
        ): PurchaseServiceCreditsAction
    }
}
