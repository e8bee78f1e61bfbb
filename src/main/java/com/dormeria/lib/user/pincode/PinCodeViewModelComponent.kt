/*
 * Declares the Dagger component that assembles the pin view model from the shared base, lifecycle
 * and session-action components plus the pin modules. PinCodeModule takes constructor arguments,
 * so it must be given to the builder before build(), as the factory does.
 */
package com.dormeria.lib.user.pincode

import com.dormeria.BaseComponent
import com.dormeria.lib.session.SessionActionsComponent
import com.dormeria.lib.user.pincode.actions.GetSupportEmailAddressActionBinder
import com.dormeria.lib.user.pincode.actions.RequestUserAuthenticationActionBinder
import com.dormeria.lifecycle.dagger.LifecycleComponent
import dagger.Component

@Component(
    dependencies = [BaseComponent::class, LifecycleComponent::class, SessionActionsComponent::class],
    modules = [
        PinCodeModule::class,
        PinCodeViewModelBinder::class,
        GetSupportEmailAddressActionBinder::class,
        RequestUserAuthenticationActionBinder::class
    ]
)
interface PinCodeViewModelComponent {
    fun viewModel(): PinCodeViewModel
}
