/*
 * Dagger module that binds DefaultPermissionRationaleViewModel to the abstract
 * PermissionRationaleViewModel type.
 */
package com.dormeria.ui.screens.permissions

import dagger.Binds
import dagger.Module

@Module
internal interface PermissionRationaleViewModelBinder {
    @Binds
    fun bind(implementation: DefaultPermissionRationaleViewModel): PermissionRationaleViewModel
}
