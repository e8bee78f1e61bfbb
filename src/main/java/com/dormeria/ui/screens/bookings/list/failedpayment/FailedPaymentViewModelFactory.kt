/*
 * Creates view models for a ViewModelProvider by building a Dagger component from the shared
 * BaseComponent and PaymentActionsComponent instances and returning the view model from its
 * getViewModel.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent

/**
 * The requested modelClass is ignored and the result is cast unchecked, so this factory must only
 * be asked for the view model type its component exposes.
 */
class FailedPaymentViewModelFactory : ViewModelProvider.Factory {
    /**
     * Builds a new component on every call and returns its FailedPaymentViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerFailedPaymentComponent.builder()
            .baseComponent(BaseComponent.instance)
            .paymentActionsComponent(PaymentActionsComponent.instance)
            .build()
            .getViewModel() as T
}
