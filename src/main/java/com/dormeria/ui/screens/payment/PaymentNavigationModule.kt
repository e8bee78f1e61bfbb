/*
 * Dagger module that binds DefaultGetAddPaymentMethodScreenAction as the implementation injected
 * wherever GetAddPaymentMethodScreenAction is requested.
 */
package com.dormeria.ui.screens.payment

import com.dormeria.ui.screens.payment.actions.DefaultGetAddPaymentMethodScreenAction
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import dagger.Binds
import dagger.Module

@Module
abstract class PaymentNavigationModule {

    @Binds
    abstract fun bindGetAddPaymentMethodScreenAction(
        implementation: DefaultGetAddPaymentMethodScreenAction
    ): GetAddPaymentMethodScreenAction
}
