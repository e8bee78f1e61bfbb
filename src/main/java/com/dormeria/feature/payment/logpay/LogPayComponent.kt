/*
 * Declares the Dagger graph for the LogPay screens. It combines the LogPay actions and the
 * view-model binding with the shared base and payment-action components, and exposes the
 * add-method view model and the account view-model factory.
 */
package com.dormeria.feature.payment.logpay

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.feature.payment.logpay.addpaymentmethod.AddLogPayPaymentMethodViewModel
import com.dormeria.lib.user.actions.GetUserProfileActionBinder
import dagger.Component

@Component(
    modules = [
        LogPayModule::class,
        LogpayViewModelModule::class,
        GetUserProfileActionBinder::class,
    ],
    dependencies = [
        BaseComponent::class,
        PaymentActionsComponent::class,
    ],
)
internal interface LogPayComponent {

    fun addLogPayPaymentMethodViewModel(): AddLogPayPaymentMethodViewModel
    fun logPayAccountViewModelFactory(): ManageLogPayAccountViewModelAssistedFactory
}
