/*
 * Dagger component that builds the failed-payment view model.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import dagger.Component

/**
 * Both dependency components must be supplied when the component is created.
 */
@Component(
    dependencies = [BaseComponent::class, PaymentActionsComponent::class],
    modules = [FailedPaymentModule::class]
)
interface FailedPaymentComponent {
    fun getViewModel(): FailedPaymentViewModel
}
