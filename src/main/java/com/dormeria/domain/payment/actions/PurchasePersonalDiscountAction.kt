/*
 * Contract for buying a personal discount of a given type, yielding the purchased
 * ApiPersonalDiscount on success, with a nested Dagger module that binds
 * DefaultPurchasePersonalDiscountAction.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.domain.payment.models.PaymentMethod
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface PurchasePersonalDiscountAction {

    /**
     * Unlike the booking purchase, paymentMethod here is non-null, so a method must be chosen
     * before calling.
     */
    operator fun invoke(
        hostFragment: Fragment,
        personalDiscountTypeId: String,
        paymentMethod: PaymentMethod
    ): Single<PurchaseResult<ApiPersonalDiscount>>

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: DefaultPurchasePersonalDiscountAction
        ): PurchasePersonalDiscountAction
    }
}
