package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod

import dagger.Binds
import dagger.Module

import io.reactivex.Single

/**
 * Determines if the given type of payment method is enabled in the current provider bootstrap configuration.
 */
interface IsPaymentMethodTypeEnabledAction {

    /**
     * Single emits once, so a later change to the bootstrap configuration needs a new call.
     */
    operator fun invoke(type: PaymentMethod.Type): Single<Boolean>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: DefaultIsPaymentMethodTypeEnabledAction): IsPaymentMethodTypeEnabledAction
    }
}
