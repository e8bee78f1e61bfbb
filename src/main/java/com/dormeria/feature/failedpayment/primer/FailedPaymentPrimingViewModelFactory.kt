package com.dormeria.feature.failedpayment.primer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent

internal object FailedPaymentPrimingViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerFailedPaymentPrimingComponent.builder()
        .baseComponent(BaseComponent.instance)
        .paymentActionsComponent(PaymentActionsComponent.instance)
        .build()
        .getViewModel() as T
}
