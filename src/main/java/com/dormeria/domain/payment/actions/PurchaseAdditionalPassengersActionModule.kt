/*
 * Dagger module that makes DefaultPurchaseAdditionalPassengersAction the injected implementation
 * of PurchaseAdditionalPassengersAction.
 */
package com.dormeria.domain.payment.actions

import dagger.Binds
import dagger.Module

@Module
abstract class PurchaseAdditionalPassengersActionModule {
    @Binds
    internal abstract fun bindsPurchaseAdditionalPassengersAction(
        action: DefaultPurchaseAdditionalPassengersAction
    ): PurchaseAdditionalPassengersAction
}
