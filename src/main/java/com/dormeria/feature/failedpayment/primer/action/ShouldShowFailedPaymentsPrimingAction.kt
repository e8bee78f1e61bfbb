/*
 * Contract for the priming check, plus a Dagger module that binds it to the bootstrap-based
 * default implementation.
 */
package com.dormeria.feature.failedpayment.primer.action

import dagger.Binds
import dagger.Module

internal interface ShouldShowFailedPaymentsPrimingAction {
    suspend operator fun invoke(): Boolean

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: DefaultShouldShowFailedPaymentsPrimingAction): ShouldShowFailedPaymentsPrimingAction
    }
}
