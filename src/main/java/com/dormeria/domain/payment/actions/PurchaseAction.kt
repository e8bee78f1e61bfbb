package com.dormeria.domain.payment.actions

import androidx.fragment.app.Fragment

import com.dormeria.domain.payment.models.PaymentMethod

import dagger.Binds
import dagger.Module

import io.reactivex.Single

/**
 * Common action to handle purchases including payment method checks.
 */
interface PurchaseAction {

    /**
     * Generic over T, so one implementation serves purchases with different result payloads. The
     * caller supplies the actual request as purchase.
     */
    operator fun <T> invoke(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod,
        purchase: (paypalSecureElement: String?) -> Single<PurchaseResult<T>>,
    ): Single<PurchaseResult<T>>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: DefaultPurchaseAction): PurchaseAction
    }
}
