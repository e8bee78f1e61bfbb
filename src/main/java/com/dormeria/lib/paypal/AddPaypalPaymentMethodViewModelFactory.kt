package com.dormeria.lib.paypal

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent

/**
 * Hands the fragment's SavedStateHandle to the view model, so the PayPal flow survives a process
 * death while the browser is open.
 */
internal class AddPaypalPaymentMethodViewModelFactory(
    fragment: Fragment
) : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {

        @Suppress("UNCHECKED_CAST")
        return DaggerAddPaypalViewModelComponent
            .builder()
            .savedStateHandleModule(SavedStateHandleModule(handle))
            .baseComponent(BaseComponent.instance)
            .paymentActionsComponent(PaymentActionsComponent.instance)
            .build()
            .addPaypalViewModel() as T
    }
}
