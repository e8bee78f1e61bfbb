/*
 * Adapts the assisted factory to ViewModelProvider. Each create call builds a fresh
 * LogPayComponent from the shared component instances and passes in this factory's redirection.
 */
package com.dormeria.feature.payment.logpay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.feature.payment.logpay.account.LogPayRedirection

class ManageLogPayAccountViewModelFactory(private val redirection: LogPayRedirection) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so the result is always the account view model, cast to T.
        return DaggerLogPayComponent.builder()
            .baseComponent(BaseComponent.instance)
            .paymentActionsComponent(PaymentActionsComponent.instance)
            .build()
            .logPayAccountViewModelFactory()
            .create(redirection) as T
    }
}
