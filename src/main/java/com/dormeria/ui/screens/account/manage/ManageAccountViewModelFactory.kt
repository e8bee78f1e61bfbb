/*
 * Creates view models for a ViewModelProvider by building a Dagger component on top of the
 * app-wide BaseComponent and LifecycleComponent instances and returning the view model that
 * component exposes.
 */
package com.dormeria.ui.screens.account.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.lifecycle.dagger.LifecycleComponent

/**
 * modelClass is never checked, so this factory must only be asked for the one view model type the
 * component provides; a ViewModelProvider keeps the first instance per owner, so the component is
 * built once per owner.
 */
class ManageAccountViewModelFactory : ViewModelProvider.Factory {
    /**
     * Builds a new component on every call and returns its ManageAccountViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerManageAccountViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .lifecycleComponent(LifecycleComponent.instance)
            .build()
            .viewModel() as T
}
