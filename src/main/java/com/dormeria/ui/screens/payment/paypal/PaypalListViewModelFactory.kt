/*
 * Creates the Paypal list view model by building a new Dagger component from the shared
 * BaseComponent and PaymentActionsComponent instances.
 */
package com.dormeria.ui.screens.payment.paypal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent

internal object PaypalListViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only PaypalListViewModel or one of its supertypes is served. Any other class fails with
        // IllegalStateException.
        check(modelClass.isAssignableFrom(PaypalListViewModel::class.java)) {
            "Unknown ViewModel class $modelClass"
        }

        return modelClass.cast(
            DaggerPaypalComponent
                .builder()
                .baseComponent(BaseComponent.instance)
                .paymentActionsComponent(PaymentActionsComponent.instance)
                .build()
                .paypalListViewModel()
        )!!
    }
}
