/*
 * Creates the pin view model by building a new PinCodeViewModelComponent on each create call. Each
 * build receives the app-wide component instances and a PinCodeModule made from this factory's
 * phone number and usage. modelClass is never consulted and the result is cast to T unchecked, so
 * this factory is meant only for PinCodeViewModel requests.
 */
package com.dormeria.lib.user.pincode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.lib.session.SessionActionsComponent
import com.dormeria.lifecycle.dagger.LifecycleComponent

class PinCodeViewModelFactory(
    private val phoneNumber: String,
    private val usage: PinCodeFragment.Usage
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerPinCodeViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .lifecycleComponent(LifecycleComponent.instance)
            .sessionActionsComponent(SessionActionsComponent.instance)
            .pinCodeModule(PinCodeModule(phoneNumber, usage))
            .build()
            .viewModel() as T
    }
}
