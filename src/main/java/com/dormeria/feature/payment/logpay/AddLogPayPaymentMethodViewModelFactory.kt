package com.dormeria.feature.payment.logpay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent

class AddLogPayPaymentMethodViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerLogPayComponent.builder()
        .baseComponent(BaseComponent.instance)
        .paymentActionsComponent(PaymentActionsComponent.instance)
        .build()
        .addLogPayPaymentMethodViewModel() as T
}
