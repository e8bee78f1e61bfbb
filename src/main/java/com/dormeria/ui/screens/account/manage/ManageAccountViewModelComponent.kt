/*
 * Dagger component that builds ManageAccountViewModel from the ManageAccountModule and
 * LogoutUserAction.Binder bindings plus those exposed by BaseComponent and LifecycleComponent.
 */
package com.dormeria.ui.screens.account.manage

import com.dormeria.BaseComponent
import com.dormeria.lib.user.actions.LogoutUserAction
import com.dormeria.lifecycle.dagger.LifecycleComponent
import dagger.Component

@Component(
    modules = [
        ManageAccountModule::class,
        LogoutUserAction.Binder::class,
    ],
    dependencies = [
        BaseComponent::class,
        LifecycleComponent::class,
    ],
)
interface ManageAccountViewModelComponent {
    fun viewModel(): ManageAccountViewModel
}
