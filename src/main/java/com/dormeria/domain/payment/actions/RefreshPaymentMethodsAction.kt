/*
 * Requests a reload of payment methods and returns nothing; its Dagger module binds the
 * repository-backed implementation.
 */
package com.dormeria.domain.payment.actions

import dagger.Binds
import dagger.Module

interface RefreshPaymentMethodsAction {

    operator fun invoke()

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: RepositoryRefreshPaymentMethodsAction
        ): RefreshPaymentMethodsAction
    }
}
