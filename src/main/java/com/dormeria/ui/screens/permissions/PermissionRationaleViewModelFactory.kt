package com.dormeria.ui.screens.permissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

object PermissionRationaleViewModelFactory : ViewModelProvider.Factory {
    /**
     * Builds a new component on every call and returns its PermissionRationaleViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerPermissionRationaleViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .build()
            .viewModel() as T
}
