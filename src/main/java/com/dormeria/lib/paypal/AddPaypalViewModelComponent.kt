/*
 * Dagger component that builds the PayPal view model from the base and payment-action components
 * plus the saved-state and view-model modules.
 */
package com.dormeria.lib.paypal

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import dagger.Component

@Component(
    dependencies = [BaseComponent::class, PaymentActionsComponent::class],
    modules = [SavedStateHandleModule::class, AddPaypalViewModelModule::class]
)
internal interface AddPaypalViewModelComponent {

    fun addPaypalViewModel(): AddPaypalViewModel

}
