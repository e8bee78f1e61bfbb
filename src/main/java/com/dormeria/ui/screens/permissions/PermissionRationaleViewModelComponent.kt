/*
 * Dagger component that builds the rationale view model from BaseComponent dependencies plus the
 * view model and settings client bindings.
 */
package com.dormeria.ui.screens.permissions

import com.dormeria.BaseComponent
import dagger.Component

@Component(
    dependencies = [BaseComponent::class],
    modules = [PermissionRationaleViewModelBinder::class, SettingsClientWrapperBinder::class],
)
interface PermissionRationaleViewModelComponent {
    fun viewModel(): PermissionRationaleViewModel
}
