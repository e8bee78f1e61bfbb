/*
 * Dagger component that builds the priming view model from this feature's module plus objects
 * exposed by the base and payment-actions components.
 */
package com.dormeria.feature.failedpayment.primer

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import dagger.Component

@Component(
    modules = [FailedPaymentPrimingModule::class],
    dependencies = [BaseComponent::class, PaymentActionsComponent::class]
)
internal interface FailedPaymentPrimingComponent {
    fun getViewModel(): FailedPaymentPrimingViewModel
}
