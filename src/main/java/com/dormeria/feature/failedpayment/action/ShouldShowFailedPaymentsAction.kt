/*
 * Public entry point that answers whether failed payments should be shown, bound to its default
 * implementation by a Dagger module.
 */
package com.dormeria.feature.failedpayment.action

import dagger.Binds
import dagger.Module

interface ShouldShowFailedPaymentsAction {
    suspend operator fun invoke(): Boolean

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun DefaultShouldShowFailedPaymentsAction.bind(): ShouldShowFailedPaymentsAction
    }
}
