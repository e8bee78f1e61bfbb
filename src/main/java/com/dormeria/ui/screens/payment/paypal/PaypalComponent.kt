/*
 * Dagger component that builds the Paypal list view model from the shared base and payment-actions
 * components plus four modules. PaypalListViewModelFactory builds one component for each view
 * model it creates.
 */
package com.dormeria.ui.screens.payment.paypal

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.feature.payment.logpay.LogPayModule
import com.dormeria.ui.screens.account.manage.ManageAccountModule
import com.dormeria.ui.screens.payment.PaymentNavigationModule
import dagger.Component

@Component(
    dependencies = [
        BaseComponent::class,
        PaymentActionsComponent::class
    ],
    modules = [
        LogPayModule::class,
        PaypalListViewModelModule::class,
        ManageAccountModule::class,
        PaymentNavigationModule::class
    ]
)
internal interface PaypalComponent {

    /**
     * This is the only entry point. The abstract view model type is resolved through the binding
     * in PaypalListViewModelModule.
     */
    fun paypalListViewModel(): PaypalListViewModel
}
